/*
 * Keeps the view and list given at construction; start() passes that same list to the view, with
 * no loading or filtering.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.childlist

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity

class EconomicalCalenderChildListPresenter(private val viewable: EconomicalCalenderChildListView,
                                           private val calenderEntityChildList: ArrayList<CalendarEntity>) {

    fun start() {
        viewable.showChildList(calenderEntityChildList)
    }
}
