/*
 * The contract the detail activity implements; it adds showEntity to SearchView, and the presenter
 * calls it with the entry and its possibly null detail text.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivitydetail

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity

interface EconomicalCalenderDetailView : SearchView {

    fun showEntity(itemCalendarEntity: CalendarEntity, itemCalendarDetail: String?)
}
