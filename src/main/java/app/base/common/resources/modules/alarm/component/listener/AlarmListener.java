package app.base.common.resources.modules.alarm.component.listener;

import app.base.common.resources.modules.alarm.component.model.FcmAlarmPair;
import app.mobile.sdk.core.alarm.fcm.validation.AlarmError;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem;

import java.util.List;

/**
 * What adding an alarm reports: the request started (onNewsAdded), the alarm was added, the server
 * did not add it (onFailed), it rejected it (onRejected) or the request failed (onError), the
 * input was invalid, or the answers of a combined price/news/signal request.
 */
public interface AlarmListener {

    void onError(ErrorResponse responseInfo, String message);

    void onRejected(ErrorResponse responseInfo, String reason);

    void onFailed(ErrorResponse responseInfo, String reason);

    void onAlarmAdded(ErrorResponse responseInfo, FcmAlarmItem data, String reason);

    void onNewsAdded(NewsEvent newsEvent);

    void onValidationErrors(List<AlarmError> errors);

    void onPairResult(FcmAlarmPair alarmPair);
}
