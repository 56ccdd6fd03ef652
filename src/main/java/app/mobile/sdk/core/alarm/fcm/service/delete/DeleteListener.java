/*
 * Receives the result of one alarm delete: the start event, then success or failure. Each carries
 * the alarm that was asked for and a message, which may be empty on success.
 */
package app.mobile.sdk.core.alarm.fcm.service.delete;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem;

/**
 * What the delete-alarm request reports to the alarm service.
 */
public interface DeleteListener {

    void onNewsEvent(NewsEvent response);

    void onSuccess(ErrorResponse error, FcmAlarmItem data, String message);

    void onFailure(ErrorResponse error, FcmAlarmItem data, String message);
}
