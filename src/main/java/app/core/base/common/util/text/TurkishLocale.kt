package app.core.base.common.util.text

import java.util.Locale

/** Case changes with Turkish rules ('i' ↔ 'İ', 'ı' ↔ 'I'). */
object TurkishLocale {

    val locale: Locale = Locale("tr", "TR")

    /** Null stays null. */
    fun upperCase(text: String?): String? = text?.uppercase(locale)

    fun lowerCase(text: String?): String? = text?.lowercase(locale)
}
