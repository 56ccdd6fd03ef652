/*
 * Receives a cancel-license outcome: the server response on success, or a bare error signal.
 */
package e.a.a.a.a0.j.cancel;

import app.resources2.common.network.model.ErrorResponse;

public interface CancelLicenseCallback {
    void onSuccess(ErrorResponse response);

    void onError();
}
