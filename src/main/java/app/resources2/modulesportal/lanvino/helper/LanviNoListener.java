package app.resources2.modulesportal.lanvino.helper;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo;
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNoRequest;

/**
 * What a price-step analysis request reports, on the main thread: the analysis of the asked
 * session window, or why there is none (FAIL_RESPONSE_EMPTY when the service has no data).
 */
public interface LanviNoListener {

    void onResponse(NewsEvent event);

    void onSuccess(ErrorResponse coreResponse, LanviNoRequest lanviNoRequest, LanviNo lanviNo);

    void onError(ErrorResponse coreResponse, LanviNoRequest lanviNoRequest);
}
