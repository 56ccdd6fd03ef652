package app.resources2.calendar.detail.helper;

import app.resources2.service.request.ResponseStatus;

/**
 * What loading the explanation of a calendar event reports; calls arrive on the main thread.
 */
public interface CalendarDetailCallback {

    void onLoading();

    void onDetailLoaded(String detail);

    void onError(ResponseStatus status);
}
