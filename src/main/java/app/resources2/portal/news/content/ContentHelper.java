package app.resources2.portal.news.content;

import com.mirovel.android.core.modulesportal.news3.model.News3Entity;
import com.mirovel.android.core.utilities.model.NameValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.resources2.base.BaseRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.logging.Logger;
import app.resources2.service.request.HttpMethod;
import app.resources2.service.request.ResponseStatus;

/**
 * Loads the full content of one news item of the news service and formats it for a WebView.
 * <ul>
 * <li>The item's content address ({@link News3Entity#getContentUrl()}, the "content" field of the
 * news list reply) is read with GET, an absolute address as it is, a relative one under the
 * portal's baseURL; an item without one is read from GET {baseURL}news-service/content?id=ID.
 * The item's cookie goes along as the "Cookie" header.</li>
 * <li>The reply is either the HTML itself or a JSON object {content: "HTML", ...}.</li>
 * </ul>
 * {@link #format(String)} wraps the HTML into a page that links the "mirovel_custom.css" stylesheet
 * (the screen swaps that name for its theme's stylesheet) and drops scripts.
 */
public class ContentHelper {

    /** The stylesheet name the detail screen replaces with the dark or light stylesheet. */
    public static final String STYLESHEET = "mirovel_custom.css";

    private static final Pattern SCRIPT = Pattern.compile("(?is)<script\\b.*?(</script\\s*>|$)");
    private static final Pattern HTML_PAGE = Pattern.compile("(?is)<html[\\s>]");
    private static final Pattern HEAD_END = Pattern.compile("(?i)</head\\s*>");

    private final ContentListener listener;
    private News3Entity entity;
    private ContentRequest request;

    protected ContentHelper(ContentListener listener, News3Entity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    /** A helper reporting to [listener]; [entity] (may be null) is the item {@link #start()} loads. */
    public static ContentHelper create(ContentListener listener, News3Entity entity) {
        return new ContentHelper(listener, entity);
    }

    /** Sets the item the next {@link #start()} loads (null: none). */
    public void load(News3Entity entity) {
        this.entity = entity;
    }

    /** Loads the content of the item set; a load still running is cancelled first. */
    public void start() {
        cancel();
        if (entity == null || (entity.getContentUrl().isEmpty() && entity.getId().isEmpty())) {
            listener.onError(new ErrorResponse(ResponseStatus.FAIL_PARAMETERS));
            return;
        }
        request = new ContentRequest(entity);
        request.execute();
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * The page shown for [content]: scripts removed; a fragment is wrapped into a UTF-8 page with a
     * viewport and the {@value #STYLESHEET} link, a whole page gets the link in its head when it has
     * none. Null or blank content gives the empty styled page.
     */
    public String format(String content) {
        String html = content == null ? "" : SCRIPT.matcher(content.trim()).replaceAll("");
        String link = "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + STYLESHEET + "\">";
        if (HTML_PAGE.matcher(html).find()) {
            if (html.contains(STYLESHEET)) return html;
            if (HEAD_END.matcher(html).find()) return HEAD_END.matcher(html).replaceFirst(link + "</head>");
            return html.replaceFirst("(?i)(<html[^>]*>)", "$1<head>" + link + "</head>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + link + "</head><body>" + html + "</body></html>";
    }

    /** The address of [entity]'s content (see the class comment). */
    RequestUrl contentUrl(String baseUrl, News3Entity entity) {
        String url = entity.getContentUrl().trim();
        if (url.startsWith("http://") || url.startsWith("https://")) return RequestUrl.fromUrl(url);
        if (!url.isEmpty()) return baseUrl.isEmpty() ? RequestUrl.fromUrl("") : RequestUrl.of(baseUrl, url);
        if (baseUrl.isEmpty()) return RequestUrl.fromUrl("");
        return RequestUrl.builder(baseUrl, "news-service/content").addParameter("id", entity.getId()).build();
    }

    /** The HTML of a reply: the "content" field of a JSON object, otherwise the text itself. */
    static String parseContent(String text) throws JSONException {
        String body = text == null ? "" : text.trim();
        if (body.startsWith("{")) return new JSONObject(body).optString("content", "");
        return body;
    }

    /** GET of one item's content through the portal request base. */
    private class ContentRequest extends BaseRequest {
        private final News3Entity item;

        ContentRequest(News3Entity item) {
            this.item = item;
        }

        @Override
        protected RequestUrl getUrl() {
            return contentUrl(portal().getBaseUrl(), item);
        }

        @Override
        protected HttpMethod getMethod() {
            return HttpMethod.GENERIC_GET;
        }

        @Override
        protected List<NameValue> getHeaders() {
            List<NameValue> headers = new ArrayList<>();
            if (item.getCookie() != null && !item.getCookie().isEmpty()) {
                headers.add(new NameValue("Cookie", item.getCookie()));
            }
            return headers;
        }

        @Override
        public String getName() {
            return "ContentRequest";
        }

        @Override
        protected void onStart(NewsEvent event) {
            listener.onNewsEvent(event);
        }

        @Override
        protected void onSuccess(ErrorResponse response, String text) {
            String content;
            try {
                content = parseContent(text);
            } catch (JSONException e) {
                Logger.error(getName(), e);
                listener.onError(new ErrorResponse(ResponseStatus.FAIL_PARSE, response.getCode(), "", text));
                return;
            }
            listener.onContentLoaded(response, content);
        }

        @Override
        protected void onFailure(ErrorResponse response, String text) {
            listener.onError(response);
        }
    }
}
