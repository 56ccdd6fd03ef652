package app.resources2.date.format;

import app.resources2.common.date.FDate;

import java.util.TimeZone;

/**
 * Parses and formats {@link FDate} values. Patterns are SimpleDateFormat patterns or the upper-case
 * FDate form ("DD.MM.YYYY"); an empty pattern means "yyyy-MM-dd". Dates are read in the device zone.
 */
public final class DateFormatter {

  private DateFormatter() {
  }

  /** The parsed date, or null when the text is empty or does not match the pattern. */
  public static FDate parse(String text, String pattern) {
    return FDate.parse(text, pattern);
  }

  /** The parsed date, or fallback when the text is empty or does not match the pattern. */
  public static FDate parse(String text, String pattern, FDate fallback) {
    FDate date = FDate.parse(text, pattern);
    return date == null ? fallback : date;
  }

  public static FDate parseDate(String text, String pattern, FDate fallback) {
    return parse(text, pattern, fallback);
  }

  /** The formatted date; "" for a null date. */
  public static String format(FDate date, String pattern) {
    return date == null ? "" : date.format(pattern);
  }

  public static FDate fromMillis(long millis) {
    return FDate.fromMillis(millis);
  }

  /** The current moment. */
  public static FDate now() {
    return FDate.now(TimeZone.getDefault());
  }

  public static FDate current() {
    return now();
  }

  public static FDate currentDate() {
    return now();
  }

  public static FDate getInstance() {
    return now();
  }

  /** Today at 00:00. */
  public static FDate today() {
    return FDate.today(TimeZone.getDefault());
  }

  /** The default selection of the date pickers: today. */
  public static FDate defaultDate() {
    return today();
  }
}
