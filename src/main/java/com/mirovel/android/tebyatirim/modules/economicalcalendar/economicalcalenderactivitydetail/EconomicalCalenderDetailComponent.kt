/*
 * Declares the builder the activity chains to get its presenter: it takes the view and the
 * calendar entry, and get() returns the presenter built from them.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivitydetail

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.tebyatirim.config.Converter

interface EconomicalCalenderDetailComponent {
    fun get(): EconomicalCalenderDetailPresenter

    interface Builder : Converter<Builder, EconomicalCalenderDetailComponent> {

        fun setView(view: EconomicalCalenderDetailView): Builder
        fun setCalenderEntity(calenderEntity: CalendarEntity): Builder


    }

}
