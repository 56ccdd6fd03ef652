package app.storage

import java.util.Locale
import java.util.TimeZone

/** Turkish number/date locale ("1.234,56"). */
val LOCALE_TR: Locale = Locale("tr", "TR")

/** US number locale ("1,234.56"). */
val LOCALE_US: Locale = Locale.US

/** Istanbul time zone; Turkey keeps UTC+3 all year. */
val TIMEZONE_ISTANBUL: TimeZone = TimeZone.getTimeZone("Europe/Istanbul")

/**
 * The app's locale and time zone settings: dates are shown in Turkey's zone (UTC+3) whatever the
 * device zone is.
 */
object LocaleConfig {

    val rootLocale: Locale = Locale("")

    val usLocale: Locale = LOCALE_US

    val trLocale: Locale = LOCALE_TR

    val timeZone: TimeZone = TimeZone.getTimeZone("GMT+3")

    /** The current time in epoch milliseconds. */
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
