/*
 * Receives a register-license outcome: the server response on success, or a bare error signal.
 */
package e.a.a.a.a0.j.register;

import app.resources2.common.network.model.ErrorResponse;

public interface RegisterLicenseCallback {
    void onSuccess(ErrorResponse response);

    void onError();
}
