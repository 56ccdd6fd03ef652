/*
 * Declares the builder contract that receives the view and the child list and yields a component
 * whose get() returns the presenter for this screen.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.childlist

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.tebyatirim.config.Converter

/**
 * Provides the presenter for the child list screen.
 */
interface EconomicalCalenderChildListComponent {

    fun get(): EconomicalCalenderChildListPresenter

    interface Builder : Converter<Builder, EconomicalCalenderChildListComponent> {

        fun setView(view: EconomicalCalenderChildListView): Builder

        fun setCalendarChildList(calendarChildList: ArrayList<CalendarEntity>): Builder
    }
}
