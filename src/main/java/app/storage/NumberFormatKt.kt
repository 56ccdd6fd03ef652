/*
 * Formats numbers and numeric strings for display and parses entered numbers that may use either
 * LOCALE_US-style (1,234.5) or LOCALE_TR-style (1.234,5) separators. formatNumber and
 * formatNumericString both go through formatWithFallback, which parses strings with
 * parseNumberWithPrecision (calling detectLocale when no locale is given) and then formats with a
 * DecimalFormat for outputLocale. The parse*OrDefault extensions use the same parser without
 * counting decimals. formatTimeAgo turns elapsed time into Turkish relative text, or into a full
 * date once the time is older than the cut-off.
 */
package app.storage

import app.resources2.common.date.FDate
import app.ui.helpers.isEmptyOrNullText
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * Passes an empty string so formatWithFallback uses the number; null or NaN yields fallback, and
 * fraction -1 means two decimal digits.
 */
fun formatNumber(
  number: Number?,
  fraction: Int = -1,
  grouping: Boolean = true,
  forceFraction: Boolean = true,
  fallback: String = "-",
  roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
  defaultLocale: Locale? = null,
  outputLocale: Locale = LOCALE_TR
): String {
  return formatWithFallback("", number, fraction, grouping, forceFraction, fallback, roundingMode, defaultLocale, outputLocale)
}

/** The receiver form of [formatNumber]: 1234.5.formatNumber(2) gives "1.234,50". */
fun Number?.formatNumber(
  fraction: Int = -1,
  grouping: Boolean = true,
  forceFraction: Boolean = true,
  fallback: String = "-"
): String = formatNumber(this, fraction, grouping, forceFraction, fallback)

/**
 * Passes NaN as the number, so a blank or unparsable string yields fallback. With fraction -1 the
 * digit count comes from the string: "1.234,5" is read as TR, becomes 1234.5 with 1 decimal, and
 * is printed with one fraction digit.
 */
fun formatNumericString(
  numericString: String?,
  fraction: Int = -1,
  grouping: Boolean = true,
  forceFraction: Boolean = true,
  fallback: String = "-",
  roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
  defaultLocale: Locale? = null,
  outputLocale: Locale = LOCALE_TR
): String {
  return formatWithFallback(numericString, Double.NaN, fraction, grouping, forceFraction, fallback, roundingMode, defaultLocale, outputLocale)
}

/**
 * Goes through the Double parser and then truncates: "12,7" is detected as TR, parses to 12.7, and
 * toInt gives 12.
 */
fun CharSequence?.parseIntOrDefault(default: Int = 0, parseAsLanguageDecimal: Boolean = true, defaultLocale: Locale? = null) =
  parseNumberWithPrecision(defaultLocale, parseAsLanguageDecimal, false, default = default.toDouble()).first.toInt()

fun CharSequence?.parseDoubleOrDefault(default: Double = 0.0, parseAsLanguageDecimal: Boolean = true, defaultLocale: Locale? = null) =
  parseNumberWithPrecision(defaultLocale, parseAsLanguageDecimal, false, default = default).first

fun CharSequence?.parseLongOrDefault(default: Long = 0, parseAsLanguageDecimal: Boolean = true, defaultLocale: Locale? = null) =
  parseNumberWithPrecision(defaultLocale, parseAsLanguageDecimal, false, default = default.toDouble()).first.toLong()

fun Int?.isNullOrZero() = this == 0 || this == null

fun Double?.isNullOrNaN() = this == null || isNaN()

fun Double?.isNullOrZeroOrNaN() = isNullOrNaN() || this == 0.0

private fun formatWithFallback(
  string: CharSequence?,
  number: Number?,
  fraction: Int,
  grouping: Boolean,
  forceFraction: Boolean,
  default: String,
  roundingMode: RoundingMode,
  defaultLocale: Locale?,
  outputLocale: Locale
): String {
  var doubleValue = Double.NaN
  var fractionDigits = fraction

  // A non-blank string wins; number is used only when the string is null or blank.
  if (string.isEmptyOrNullText().not()) {
    // The string's decimal count is asked for only when fraction is -1, so an explicit fraction
    // overrides what the string shows.
    with(string.parseNumberWithPrecision(defaultLocale, true, fraction == -1, Double.NaN)) {
      if (fraction == -1) fractionDigits = second
      doubleValue = first
    }
  }
  else if (number != null) {
    doubleValue = number.toDouble()
  }

  // NaN stands for "no value" here, so a NaN number or a failed parse both return default.
  if (doubleValue.isNaN()) return default

  // When fraction is -1 and no digit count came from a string, two digits are used.
  val fractionValue = if (fractionDigits == -1) 2 else fractionDigits
  val format = DecimalFormat.getInstance(outputLocale).also {
    it.isGroupingUsed = grouping
    it.maximumFractionDigits = fractionValue
    it.roundingMode = roundingMode
    // Without forceFraction, trailing zeros drop: 2.5 with fraction 2 prints one decimal instead
    // of two.
    if (forceFraction) {
      it.minimumFractionDigits = fractionValue
    }
  }
  return format.format(doubleValue)
}

// Picks the locale whose decimal separator appears after its grouping separator.
private fun detectLocale(value: String?): Locale {
  return when {
      value.isEmptyOrNullText() -> LOCALE_US //Default
      // With one separator, indexOf returns -1 for the absent one, so "1,5" counts as TR (and so
      // does "1,234", which then parses as 1.234) while "1.5" counts as US; with neither separator
      // the else branch picks US.
      value!!.indexOf('.') > value.indexOf(',') -> LOCALE_US
      value.indexOf('.') < value.indexOf(',') -> LOCALE_TR
      else -> LOCALE_US
  }
}

private fun CharSequence?.parseNumberWithPrecision(
  defaultLocale: Locale?,
  parseAsLanguageDecimal: Boolean,
  returnDecimalCount: Boolean,
  default: Double
): Pair<Double, Int> {
  // Drops every character except digits, minus, comma and dot: "$ 12.5 USD" becomes "12.5".
  val input = this?.replace(regex = Regex("[^0-9\\-,.]"), "")?.trim()
    ?: return Pair(default, -1)

  if (input.isEmptyOrNullText()) return Pair(default, -1)

  var formatted = input
  if (parseAsLanguageDecimal) {
    when (defaultLocale ?: detectLocale(formatted)) {
        LOCALE_US -> formatted = formatted.replace(",", "")
        LOCALE_TR -> {
          formatted = formatted.replace(".", "")
          formatted = formatted.replace(",", ".")
        }
    }
  }
  var decimals = -1
  // Counts digits after the first dot of the normalised string: "1234.50" gives 2, and no dot
  // gives 0.
  if (returnDecimalCount) {
    decimals = formatted.indexOf('.')
    decimals = if (decimals != -1) formatted.length - decimals - 1 else 0
  }
  return try {
    Pair(formatted.toDouble(), decimals)
  }
  catch (ignored: Exception) {
    Pair(default, decimals)
  }
}

/** How long ago this time (ms since the epoch) was; see formatTimeAgo(time). */
@JvmName("formatTimeAgoOf")
fun Long.formatTimeAgo(): String = formatTimeAgo(this)

/**
 * Splits the elapsed milliseconds into whole days, hours, minutes and seconds and reports only the
 * largest non-zero unit: 3,725,000 ms is 1 h 2 min 5 s, giving "1 saat önce".
 */
fun formatTimeAgo(time: Long): String {
  val timeAgo: String
  var millis = System.currentTimeMillis() - time
  val daysAgo = FDate.createFromUnix(System.currentTimeMillis()).minusMonth(1)

  val day = millis / (24 * 60 * 60 * 1000)
  millis -= day * 24 * 60 * 60 * 1000

  val hour = millis / (60 * 60 * 1000)
  millis -= hour * 60 * 60 * 1000

  val minute = millis / (60 * 1000)
  millis -= minute * 60 * 1000

  val second = millis / 1000

  // The cut-off test runs first, so a time before daysAgo shows as a date and never as a day
  // count; a future time or one under a second ago gives an empty string.
  timeAgo = when {
    daysAgo.unixTime > time -> FDate.createFromUnix(time).format("DD.MM.YYYY hh:mm:ss")
    day > 0 -> "$day gün önce"
    hour > 0 -> "$hour saat önce"
    minute > 0 -> "$minute dakika önce"
    second > 0 -> "$second saniye önce"
    else -> ""
  }
  return timeAgo
}
