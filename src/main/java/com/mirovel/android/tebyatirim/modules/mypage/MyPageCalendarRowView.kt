/*
 * Calendar row contract: it gets the calendar entities to list, or a message.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity

interface MyPageCalendarRowView {
    fun showCalendarEntities(items: List<CalendarEntity>)
    fun showMessage(message: String)
}
