package app.modules.configuration.request;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import com.mirovel.android.core.configuration.model.Configuration;

/** Listener of {@link EmptyBrokerTabFragment}: the loaded configuration. */
public interface ConfigurationCallback {
    void onLoaded(ErrorResponse error, Configuration configuration);

    /** The request has started. */
    void onError(NewsEvent event);

    /** The request failed. */
    void onResponse(ErrorResponse error);
}
