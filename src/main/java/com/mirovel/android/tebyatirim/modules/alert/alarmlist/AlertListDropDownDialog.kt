/*
 * Arrow popup with a single option row. Tapping it dismisses the popup first and then runs the
 * caller's callback, which the alarm list uses to delete an alarm.
 */
package com.mirovel.android.tebyatirim.modules.alert.alarmlist

import android.content.Context
import android.view.View
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.ArrowPopupWindow

class AlertListDropDownDialog(context: Context?, private val layoutOneClickListener: () -> Unit) : ArrowPopupWindow(context) {
    private val viewOne: View by bindView(R.id.layoutAlarmListDropDown_linearLayout_one)
    override fun getContentLayoutId(): Int = R.layout.layout_alarm_list_drop_down

    override fun setupContent() {
        viewOne.setOnClickListener {
            dismiss()
            layoutOneClickListener()
        }
    }
}
