/*
 * Adds FDate helpers: Turkish month names, Date conversion by epoch millis, formatting with a
 * default on null or error, and string parsing.
 */
package app.ui.helpers

import app.resources2.date.util.DateUtilities
import app.resources2.common.date.FDate
import java.util.Date

public fun FDate.getMonthName(): String {
    // Months outside 1 to 12 give an empty string.
    return when (this.month) {
        1 -> "Ocak"
        2 -> "Şubat"
        3 -> "Mart"
        4 -> "Nisan"
        5 -> "Mayıs"
        6 -> "Haziran"
        7 -> "Temmuz"
        8 -> "Ağustos"
        9 -> "Eylül"
        10 -> "Ekim"
        11 -> "Kasım"
        12 -> "Aralık"
        else -> ""
    }
}


public fun Date.toFDate(): FDate{
    return FDate.fromMillis(this.time)
}

public fun formatOrDefault(date: FDate?, formatString: String, default: String): String {
    return try {
        date?.format(formatString) ?: default

    } catch (error: Exception) {
        default
    }
}


fun parseDate(date: String): FDate {
    return try {
        // A T separator selects the ISO-style pattern.
        if (date.contains("T"))
            DateUtilities.fromString(date, "yyyy-MM-dd'T'HH:mm:ss")
        else
            DateUtilities.fromString(date, "yyyy-MM-dd HH:mm:ss")
    }
    catch (error: Exception) {
        // Any failure above, such as a date with no time part, retries as date-only; a failure
        // here propagates to the caller.
        DateUtilities.fromString(date, "yyyy-MM-dd")
    }
}
