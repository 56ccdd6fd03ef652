package app.resources2.portal.news.content;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

/** Hears a {@link ContentHelper} on the main thread. */
public interface ContentListener {

    /** The news item's content (HTML, may be empty) has arrived; [error] is the request's outcome. */
    void onContentLoaded(ErrorResponse error, String content);

    /** A step of the content request (its start). */
    void onNewsEvent(NewsEvent event);

    /** The content could not be loaded (no item, bad URL, connection, server or reply error). */
    void onError(ErrorResponse error);
}
