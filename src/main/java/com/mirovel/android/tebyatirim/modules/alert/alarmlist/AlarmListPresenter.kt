/*
 * Runs the alarm list screen: an AlarmService is built lazily with one listing callback and one
 * delete callback, and both report progress, results and errors to the AlarmListView given in the
 * constructor. Listing shows the returned alarms or a fixed empty-state message. The service is
 * only built when a method first touches it, so both callbacks are registered before any
 * listAlarms or deleteAlarm request goes out.
 */
package com.mirovel.android.tebyatirim.modules.alert.alarmlist

import com.mirovel.android.tebyatirim.uikit.StatusType
import app.alarm.component.AlarmService
import lib.platform.android.core.modules.alarm.fcm.deletion.DeleteAlarmCallback
import lib.platform.android.core.modules.alarm.fcm.listing.ListAlarmsCallback
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent

class AlarmListPresenter(private val view: AlarmListView) {

    private val fbAlarmHelper: AlarmService by lazy {
        AlarmService.create().apply {
            addCallback(object : ListAlarmsCallback {
                override fun onStart(request: NewsEvent?) {
                    view.showProgress()
                }

                override fun onSuccess(
                    responseInfo: ErrorResponse?,
                    alarms: List<FcmAlarmItem>
                ) {
                    view.dismissProgress()
                    // An empty list never reaches showAlarms, so the view shows the empty message
                    // instead of an empty list.
                    if (alarms.isNotEmpty()) {
                        view.showAlarms(alarms)
                    } else {
                        view.showEmptyMessage("Alarmınız bulunmamaktadır.")
                    }
                }

                override fun onError(responseInfo: ErrorResponse?, description: String?) {
                    // Only the response message is passed on, and it can be null; the description
                    // argument is not shown.
                    view.showErrorMessage(responseInfo?.message)
                }
            })
            addDeleteCallback(object : DeleteAlarmCallback {
                override fun onFinish() {
                }

                override fun onStart(request: NewsEvent?) {
                    view.showProgress()
                }

                override fun onSuccess(responseInfo: ErrorResponse) {
                    view.hideProgress()
                    view.showMessage(
                        "Alarm başarılı bir şekilde silinmiştir.",
                        StatusType.SUCCESS
                    )
                    view.dismissProgress()
                }

                override fun onError(responseInfo: ErrorResponse?, description: String) {
                    view.showErrorMessage(responseInfo?.message)
                }

            })
        }
    }

    // Set once a reload has been forced; loadIfNeeded then no longer reloads.
    private var initialized = false

    /**
     * Unlike reloadAlarms, no progress is shown here before the request; the listing callback's
     * onStart shows it.
     */
    fun refresh() {
        fbAlarmHelper.listAlarms()
    }

    fun forceReload() {
        initialized = true
        reloadAlarms()
    }

    /**
     * While initialized is false, each call lists the alarms again.
     */
    fun loadIfNeeded() {
        if (!initialized) reloadAlarms()
    }

    private fun reloadAlarms() {
        view.showProgress()
        fbAlarmHelper.listAlarms()
    }

    fun onRetry() {
        view.showError()
    }

    /**
     * The row is removed from the view right away rather than in the delete callback's onSuccess,
     * so a failed deletion only shows an error message.
     */
    fun deleteAlarm(item: FcmAlarmItem) {
        fbAlarmHelper.deleteAlarm(item)
        view.removeAlarm(item)
    }
}
