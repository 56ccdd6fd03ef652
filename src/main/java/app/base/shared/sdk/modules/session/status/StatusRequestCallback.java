package app.base.shared.sdk.modules.session.status;

import app.resources2.common.network.model.ErrorResponse;

/**
 * Hears a {@link StatusRequest} on the main thread: the portal's time (ms since the epoch) when it
 * answered that the session is up, then the end of the request; or the failure.
 */
public interface StatusRequestCallback {
    void onTick(long serverTime);

    void onComplete();

    void onError(ErrorResponse errorResponse);
}
