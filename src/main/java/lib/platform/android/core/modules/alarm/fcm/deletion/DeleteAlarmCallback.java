package lib.platform.android.core.modules.alarm.fcm.deletion;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

/**
 * What deleting an alarm reports; onFinish follows every outcome.
 */
public interface DeleteAlarmCallback {

    void onFinish();

    void onStart(NewsEvent request);

    void onSuccess(ErrorResponse responseInfo);

    void onError(ErrorResponse responseInfo, String description);
}
