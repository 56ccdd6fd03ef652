/*
 * The contract the activity implements so the presenter can push the list for display; it also
 * extends SearchView.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.childlist

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity

interface EconomicalCalenderChildListView : SearchView {

    fun showChildList(calenderEntityChildList: ArrayList<CalendarEntity>)
}
