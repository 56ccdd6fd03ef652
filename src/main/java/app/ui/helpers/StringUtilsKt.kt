/*
 * String helpers for display. They detect placeholder text, lowercase with Turkish letter rules,
 * wrap values with affixes or a fallback, build order values, and parse HTML and dates.
 * wrapOrFallback relies on isEmptyOrNullText, and toAsciiLowercase maps each character through the
 * private toLowerAscii table.
 */
package app.ui.helpers

import android.os.Build
import android.text.Html
import android.text.Spanned
import app.resources2.date.format.DateFormatter
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString

/**
 * After trimming, this is true for null, blank, "-", "null" and "NULL", while "Null" still counts
 * as real text.
 */
fun isEmptyOrNullText(sequence: CharSequence?): Boolean {
    val trimmed = sequence?.trim()
    return trimmed.isNullOrEmpty() || trimmed == "-" || trimmed == "null" || trimmed == "NULL"
}

/** The receiver form of [isEmptyOrNullText]. */
@JvmName("isEmptyOrNullTextOf")
fun CharSequence?.isEmptyOrNullText(): Boolean = isEmptyOrNullText(this)

/**
 * Characters outside the table pass through, so "IZMIR-1" becomes "ızmır-1".
 */
fun String?.toAsciiLowercase(): String {
    if (isNullOrEmpty()) {
        return ""
    }

    val cs = this!!.toCharArray()
    for (i in cs.indices) {
        cs[i] = toLowerAscii(cs[i])
    }
    return String(cs)
}

/**
 * For example, s "12" with prefix "%" gives "%12", while s "null" or " " gives the fallback. Only
 * the outer whitespace of the joined string is trimmed.
 */
fun wrapOrFallback(s: String?, fallback: String = "-", postfix: String = "", prefix: String = ""): String {
    if (!isEmptyOrNullText(s?.trim()))
        return "$prefix$s$postfix".trim()
    return fallback;
}

fun toOrderValue(s: String?, z: Boolean = false): ApproveString {
    // Null and "" both become an ApproveString holding "", and z passes through unchanged.
    return if (s.isNullOrEmpty())
        ApproveString("", z)
    else ApproveString(s, z)

}

/** The receiver form of [toOrderValue]. */
@JvmName("toOrderValueOf")
fun String?.toOrderValue(z: Boolean = false): ApproveString = toOrderValue(this, z)

val String.html: Spanned
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }


// Turkish casing rules: 'I' becomes dotless 'ı' and 'İ' becomes 'i'
private fun toLowerAscii(c: Char): Char = when (c) {
    'A' -> 'a'
    'B' -> 'b'
    'C' -> 'c'
    'D' -> 'd'
    'E' -> 'e'
    'F' -> 'f'
    'G' -> 'g'
    'H' -> 'h'
    'I' -> 'ı'
    'J' -> 'j'
    'K' -> 'k'
    'L' -> 'l'
    'M' -> 'm'
    'N' -> 'n'
    'O' -> 'o'
    'P' -> 'p'
    'Q' -> 'q'
    'R' -> 'r'
    'S' -> 's'
    'T' -> 't'
    'U' -> 'u'
    'V' -> 'v'
    'Y' -> 'y'
    'W' -> 'w'
    'X' -> 'x'
    'Z' -> 'z'
    'Ü' -> 'ü'
    'İ' -> 'i'
    'Ö' -> 'ö'
    'Ç' -> 'ç'
    'Ğ' -> 'ğ'
    'Ş' -> 'ş'
    else -> c
}

fun String.toDate(pattern: String) = DateFormatter.parse(this, pattern, null)
