package app.mobile.sdk.core.alarm.fcm.service.list;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem;

import java.util.List;

/**
 * What the alarm list request reports to the alarm service.
 */
public interface ListListener {

    void onNewsEvent(NewsEvent response);

    void onSuccess(ErrorResponse error, List<FcmAlarmItem> data);

    void onFailure(ErrorResponse error, String message);
}
