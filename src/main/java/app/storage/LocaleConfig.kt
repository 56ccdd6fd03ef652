package app.storage

import java.util.Locale
import java.util.TimeZone

val rootLocale :Locale = Locale("")
val usLocale   :Locale = Locale.US

// The default locale and time zone are read but not used.
val timeZone :TimeZone = run {
    Locale.getDefault()
    TimeZone.getTimeZone("GMT+3").also {
        TimeZone.getDefault()
    }
}
