package app.shared.core.resources.text.strings

/**
 * The text with Turkish letters replaced by their plain Latin forms ("tek kullanımlık şifre" gives
 * "tek kullanimlik sifre"), so it can be matched against ASCII phrases.
 */
fun String.cleanTurkish(): String {
    val out = StringBuilder(length)
    for (c in this) {
        out.append(
            when (c) {
                'ı' -> 'i'
                'İ' -> 'I'
                'ş' -> 's'
                'Ş' -> 'S'
                'ğ' -> 'g'
                'Ğ' -> 'G'
                'ü' -> 'u'
                'Ü' -> 'U'
                'ö' -> 'o'
                'Ö' -> 'O'
                'ç' -> 'c'
                'Ç' -> 'C'
                else -> c
            }
        )
    }
    return out.toString()
}

/** Whether the text is a one-time code that may be filled in: exactly six digits. */
fun String.isOtpAllowed(): Boolean = length == 6 && all { it in '0'..'9' }
