/*
 * Receives the outcome of one add-alarm request: an event when it starts, then success with the
 * stored alarm or failure with the sent alarm and a message.
 */
package app.mobile.sdk.core.alarm.fcm.service.add;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem;

/**
 * What an add-alarm request reports to the alarm service.
 */
public interface AlarmCallback {

    void onNewsEvent(NewsEvent response);

    void onSuccess(ErrorResponse error, FcmAlarmItem alarm);

    void onFailure(ErrorResponse error, FcmAlarmItem alarm, String message);
}
