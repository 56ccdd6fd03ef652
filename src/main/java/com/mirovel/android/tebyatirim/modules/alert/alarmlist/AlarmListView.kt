/*
 * Screen contract for the alarm list, adding to SearchView the empty, error and progress states
 * and showing or removing alarms.
 */
package com.mirovel.android.tebyatirim.modules.alert.alarmlist

import app.symbolsearch.contract.SearchView
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem

interface AlarmListView : SearchView {

    fun showEmptyMessage(message: String)

    fun showErrorMessage(message: String?)

    fun hideProgress()

    fun showError()

    fun showAlarms(alarms: List<FcmAlarmItem>)

    fun removeAlarm(item: FcmAlarmItem)
}
