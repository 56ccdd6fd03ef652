/*
 * Enumerates the two calendar sort orders, by date or by importance, each with a display label.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter

enum class CalendarSortOrder(val label: String) {
    BYDATE("Tarihe Göre"),
    BYIMPORTANCE("Öneme Göre");

    companion object
}
