/*
 * Enumerates the calendar time windows a filter offers, each with a display label.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter

enum class CalendarPeriod(val label: String) {
    NOW("Şu Anda"),
    TODAY("Bugün"),
    WEEK("Bu Hafta"),
    MONTH("Bu Ay");

    companion object
}
