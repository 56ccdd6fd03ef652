/*
 * Callback for listing alarms: onStart receives the request's event, onSuccess the response status
 * together with the alarms, and onError the status together with a description text.
 */
package lib.platform.android.core.modules.alarm.fcm.listing;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem;

import java.util.List;

/**
 * What listing the user's alarms reports.
 */
public interface ListAlarmsCallback {

    void onStart(NewsEvent request);

    void onSuccess(ErrorResponse responseInfo, List<FcmAlarmItem> alarms);

    void onError(ErrorResponse responseInfo, String description);
}
