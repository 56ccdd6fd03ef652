/*
 * Lists what the calendar presenter needs from its screen beyond SearchView. The screen must show
 * loaded entities, offer filter choices and hide a loading indicator after each result or error.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.core.modulesportal.calendar.model.CalendarSource
import com.mirovel.android.core.modulesportal.calendar.model.Importance
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarPeriod
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarSortOrder

interface EconomicalCalendarView: SearchView {

    fun showEntities(entities: List<CalendarEntity>)

    /**
     * The country list may start with a null entry, which means no country filter.
     */
    fun showFilters(countries: MutableList<CalendarSource?>,
                    importances: ArrayList<Importance>,
                    periods: ArrayList<CalendarPeriod>,
                    sortOrders: ArrayList<CalendarSortOrder>)

    fun hideLoading()

}
