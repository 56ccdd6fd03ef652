/*
 * Shows a popup anchored to a calendar row with two actions for one entity: opening its child list
 * and adding it to the device calendar. The child-list entry appears only when hasChild is true.
 * Adding sends a calendar insert intent, so the user confirms the event in a calendar app.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.View
import app.resources2.common.date.FDate
import app.storage.bindView
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.childlist.EconomicalCalenderChildListActivity
import com.mirovel.android.tebyatirim.uikit.ArrowPopupWindow

class EconomicalCalenderDropDown(context: Context?, val calendarEntity: CalendarEntity, private val hasChild:Boolean)
    : ArrowPopupWindow(context) {

    private val viewDetail : View by bindView(R.id.layoutEconomicalCalendarDropDown_linearLayout_detail)
    private val viewAdd    : View by bindView(R.id.layoutEconomicalCalendarDropDown_linearLayout_add)

    override fun getContentLayoutId(): Int = R.layout.layout_economical_calendar_drop_down

    private var entity = calendarEntity

    override fun setupContent() {
        // GONE also removes the entry's space, so an entity without children shows only the add
        // action.
        viewDetail.visibility = if(hasChild) View.VISIBLE else View.GONE
        viewDetail.setOnClickListener {
            // The entity's childList is passed to the same child-list screen the activity opens.
            viewDetail.context.startActivity(EconomicalCalenderChildListActivity.createIntent(viewDetail.context,entity.childList))
        }
        viewAdd.setOnClickListener {
            // ACTION_INSERT with the Events content URI opens a calendar editor prefilled from the
            // extras below, rather than writing the event directly.
            val intent = Intent(Intent.ACTION_INSERT)
            intent.data = CalendarContract.Events.CONTENT_URI
            intent.putExtra(CalendarContract.Events.TITLE, calendarEntity.event)
            intent.putExtra(CalendarContract.Events.DESCRIPTION, "")
            // CalendarContract expects begin and end times in epoch milliseconds, which is why the
            // date is converted with FDate.MILLISECONDS. For example, a begin time of 1,000,000 ms
            // gives an end time of 1,600,000 ms.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarEntity.date.toTimestamp(FDate.MILLISECONDS))
            // the added event lasts ten minutes
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarEntity.date.toTimestamp(FDate.MILLISECONDS) + 600000)
            // The event is requested with private access level.
            intent.putExtra(Events.ACCESS_LEVEL, Events.ACCESS_PRIVATE)
            viewAdd.context.startActivity(intent)
        }
    }
}
