package app.resources2.date.util;

import app.resources2.common.date.FDate;

import java.util.TimeZone;

/** Strict date helpers over {@link FDate}: fromString throws when the text does not match. */
public final class DateUtilities {

  private DateUtilities() {
  }

  /**
   * Parses text with a SimpleDateFormat (or upper-case FDate) pattern.
   *
   * @throws IllegalArgumentException when the text is empty or does not match
   */
  public static FDate fromString(String text, String pattern) {
    FDate date = FDate.parse(text, pattern);
    if (date == null) {
      throw new IllegalArgumentException("Unparseable date: \"" + text + "\" (" + pattern + ")");
    }
    return date;
  }

  /** The formatted date; "" for a null date. */
  public static String format(FDate date, String pattern) {
    return date == null ? "" : date.format(pattern);
  }

  public static FDate now() {
    return FDate.now(TimeZone.getDefault());
  }

  /** Today at 00:00. */
  public static FDate today() {
    return FDate.today(TimeZone.getDefault());
  }
}
