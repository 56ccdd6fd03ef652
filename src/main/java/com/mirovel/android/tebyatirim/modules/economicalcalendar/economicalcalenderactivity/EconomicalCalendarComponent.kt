/*
 * Declares how an EconomicalCalendarComponent is assembled. A Builder takes the view plus optional
 * country, importance, period and sort order, and the built component returns an
 * EconomicalCalendarPresenter from get().
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity

import com.mirovel.android.core.modulesportal.calendar.model.CalendarSource
import com.mirovel.android.core.modulesportal.calendar.model.Importance
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarPeriod
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarSortOrder

interface EconomicalCalendarComponent {

    fun get(): EconomicalCalendarPresenter

    /**
     * Each setter returns the Builder so calls can be chained, and every filter value may be null.
     */
    interface Builder : Converter<Builder, EconomicalCalendarComponent> {
        fun view(view: EconomicalCalendarView): Builder
        fun setCountry(country: CalendarSource?):Builder
        fun setImportance(importance: Importance?):Builder
        fun convert(period: CalendarPeriod?):Builder
        fun setSortOrder(sortOrder: CalendarSortOrder?):Builder
    }
}
