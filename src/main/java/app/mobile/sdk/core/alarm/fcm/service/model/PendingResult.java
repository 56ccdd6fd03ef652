package app.mobile.sdk.core.alarm.fcm.service.model;

import app.resources2.common.network.model.ErrorResponse;

/**
 * The answer to one alarm of a combined alarm request: whether it was added (valid), the reply
 * and the message to show (value).
 */
public class PendingResult {

    private final boolean valid;
    private final ErrorResponse error;
    private final String value;

    public PendingResult(boolean valid, ErrorResponse error, String value) {
        this.valid = valid;
        this.error = error;
        this.value = value;
    }

    public boolean isValid() {
        return valid;
    }

    public ErrorResponse getError() {
        return error;
    }

    public String getValue() {
        return value;
    }
}
