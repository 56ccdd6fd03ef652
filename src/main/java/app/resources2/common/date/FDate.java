package app.resources2.common.date;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A point in time (epoch milliseconds) read in a time zone, with the calendar fields of that zone.
 * Months are 1-based (1 = January). Patterns given to {@link #format(String)} may use the
 * upper-case form "DD.MM.YYYY hh:mm:ss" (DD = day, YYYY = year, hh = 24-hour clock) or the
 * java.text.SimpleDateFormat form "dd.MM.yyyy HH:mm:ss".
 */
public final class FDate implements Comparable<FDate>, Parcelable {

  public static final TimeZone TIME_ZONE_ISTANBUL = TimeZone.getTimeZone("Europe/Istanbul");

  /** toMillis mode: epoch milliseconds. */
  public static final int DEFAULT_MODE = 0;
  /** toMillis mode: the wall-clock fields read as if they were UTC (epoch millis plus the zone offset). */
  public static final int LOCAL_MODE = 1;

  /** toTimestamp units. */
  public static final int MILLISECONDS = 0;
  public static final int SECONDS = 1;

  /** trimTo levels: keep the fields up to and including the level, zero the rest. */
  public static final int YEAR = 1;
  public static final int MONTH = 2;
  public static final int DAY = 3;
  public static final int HOUR = 4;
  public static final int MINUTE = 5;
  public static final int SECOND = 6;

  /** The "no date" value: 1 January 1970 00:00 UTC. */
  public static final FDate INIT_DATE = new FDate(0L, TimeZone.getTimeZone("UTC"));

  private final long millis;
  private final TimeZone zone;

  public FDate(long millis, TimeZone zone) {
    this.millis = millis;
    this.zone = zone == null ? TimeZone.getDefault() : zone;
  }

  public FDate(long millis) {
    this(millis, TimeZone.getDefault());
  }

  public FDate() {
    this(System.currentTimeMillis());
  }

  /** Builds a date from wall-clock fields in the default zone; month is 1-based. */
  public FDate(int year, int month, int day, int hour, int minute, int second, int millisecond) {
    this(fieldsToMillis(TimeZone.getDefault(), year, month, day, hour, minute, second, millisecond),
        TimeZone.getDefault());
  }

  public FDate(int year, int month, int day) {
    this(year, month, day, 0, 0, 0, 0);
  }

  private static long fieldsToMillis(TimeZone zone, int year, int month, int day, int hour, int minute,
      int second, int millisecond) {
    Calendar c = Calendar.getInstance(zone);
    c.clear();
    c.set(year, month - 1, day, hour, minute, second);
    c.set(Calendar.MILLISECOND, millisecond);
    return c.getTimeInMillis();
  }

  // ---- factories ----

  public static FDate now() {
    return new FDate(System.currentTimeMillis(), TimeZone.getDefault());
  }

  public static FDate now(TimeZone zone) {
    return new FDate(System.currentTimeMillis(), zone);
  }

  /** Today at 00:00 in the zone. */
  public static FDate today(TimeZone zone) {
    return now(zone).trimTo(DAY);
  }

  public static FDate today() {
    return today(TimeZone.getDefault());
  }

  /** Epoch milliseconds in the default zone. */
  public static FDate fromMillis(long millis) {
    return new FDate(millis, TimeZone.getDefault());
  }

  /** Epoch milliseconds taken on this device, read in the device zone. */
  public static FDate fromLocalMillis(long millis) {
    return new FDate(millis, TimeZone.getDefault());
  }

  /** Unix time in milliseconds (the callers pass System.currentTimeMillis()-style values). */
  public static FDate createFromUnix(long millis) {
    return fromMillis(millis);
  }

  public static FDate fromUnixTime(long millis) {
    return fromMillis(millis);
  }

  public static FDate fromUnix(long millis) {
    return fromMillis(millis);
  }

  public static FDate fromTimeStamp(long millis) {
    return fromMillis(millis);
  }

  public static FDate of(long millis) {
    return fromMillis(millis);
  }

  public static FDate fromDate(Date date) {
    return fromMillis(date.getTime());
  }

  /** Formats epoch milliseconds as "dd.MM.yyyy HH:mm". */
  public static String format(long millis) {
    return fromMillis(millis).format("DD.MM.YYYY hh:mm");
  }

  /** Parses text with a SimpleDateFormat (or upper-case FDate) pattern in the default zone; null when it does not parse. */
  public static FDate parse(String text, String pattern) {
    return parse(text, pattern, TimeZone.getDefault());
  }

  public static FDate parse(String text, String pattern, TimeZone zone) {
    if (text == null || text.trim().isEmpty()) {
      return null;
    }
    SimpleDateFormat f = new SimpleDateFormat(toJavaPattern(pattern), Locale.US);
    f.setLenient(false);
    f.setTimeZone(zone == null ? TimeZone.getDefault() : zone);
    try {
      Date d = f.parse(text.trim());
      return d == null ? null : new FDate(d.getTime(), f.getTimeZone());
    } catch (java.text.ParseException e) {
      return null;
    }
  }

  /** Turns the FDate pattern letters (YYYY, DD, hh) into SimpleDateFormat letters; "" gives yyyy-MM-dd. */
  public static String toJavaPattern(String pattern) {
    if (pattern == null || pattern.isEmpty()) {
      return "yyyy-MM-dd";
    }
    StringBuilder b = new StringBuilder(pattern.length());
    boolean quoted = false;
    for (int i = 0; i < pattern.length(); i++) {
      char ch = pattern.charAt(i);
      if (ch == '\'') {
        quoted = !quoted;
      } else if (!quoted) {
        if (ch == 'Y') {
          ch = 'y';
        } else if (ch == 'D') {
          ch = 'd';
        } else if (ch == 'h') {
          ch = 'H';
        }
      }
      b.append(ch);
    }
    return b.toString();
  }

  // ---- fields ----

  private Calendar calendar() {
    Calendar c = Calendar.getInstance(zone);
    c.setTimeInMillis(millis);
    return c;
  }

  public int getYear() {
    return calendar().get(Calendar.YEAR);
  }

  /** 1-based month. */
  public int getMonth() {
    return calendar().get(Calendar.MONTH) + 1;
  }

  public int getDay() {
    return calendar().get(Calendar.DAY_OF_MONTH);
  }

  public int day() {
    return getDay();
  }

  public int getHour() {
    return calendar().get(Calendar.HOUR_OF_DAY);
  }

  public int getMinute() {
    return calendar().get(Calendar.MINUTE);
  }

  public int getSecond() {
    return calendar().get(Calendar.SECOND);
  }

  public int getMillisecond() {
    return calendar().get(Calendar.MILLISECOND);
  }

  /** ISO numbering, as the broker screens' weekend check reads it: Monday (1) .. Sunday (7). */
  public int getDayOfWeek() {
    return (calendar().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
  }

  public int dayOfWeek() {
    return getDayOfWeek();
  }

  public TimeZone getTimeZone() {
    return zone;
  }

  // ---- conversions ----

  /** Epoch milliseconds. */
  public long getMillis() {
    return millis;
  }

  public long toMillis() {
    return millis;
  }

  public long timeMillis() {
    return millis;
  }

  public long toMillis(int mode) {
    return mode == LOCAL_MODE ? millis + zone.getOffset(millis) : millis;
  }

  /** Epoch milliseconds (compared with System.currentTimeMillis()-style values). */
  public long getUnixTime() {
    return millis;
  }

  public long toTimestamp(int unit) {
    return unit == SECONDS ? millis / 1000L : millis;
  }

  public Date toDate() {
    return new Date(millis);
  }

  /** The same instant (its own wall-clock value), comparable with isBefore/isAfter. */
  public FDate getDateTime() {
    return this;
  }

  /** The day this date falls on, at 00:00. */
  public FDate dateOnly() {
    return trimTo(DAY);
  }

  /** yyyyMMdd as a number: equal for two dates on the same calendar day. */
  public int dateKey() {
    return getYear() * 10000 + getMonth() * 100 + getDay();
  }

  // ---- copies and arithmetic (FDate is immutable; each returns a new value) ----

  public FDate copy() {
    return new FDate(millis, zone);
  }

  /** Keeps the fields up to level (YEAR..SECOND) and clears the smaller ones. */
  public FDate trimTo(int level) {
    Calendar c = calendar();
    if (level < SECOND + 1) {
      c.set(Calendar.MILLISECOND, 0);
    }
    if (level < SECOND) {
      c.set(Calendar.SECOND, 0);
    }
    if (level < MINUTE) {
      c.set(Calendar.MINUTE, 0);
    }
    if (level < HOUR) {
      c.set(Calendar.HOUR_OF_DAY, 0);
    }
    if (level < DAY) {
      c.set(Calendar.DAY_OF_MONTH, 1);
    }
    if (level < MONTH) {
      c.set(Calendar.MONTH, Calendar.JANUARY);
    }
    return new FDate(c.getTimeInMillis(), zone);
  }

  private FDate add(int field, int amount) {
    Calendar c = calendar();
    c.add(field, amount);
    return new FDate(c.getTimeInMillis(), zone);
  }

  public FDate plusDays(int days) {
    return add(Calendar.DAY_OF_MONTH, days);
  }

  public FDate plusDay(int days) {
    return plusDays(days);
  }

  public FDate minusDays(int days) {
    return add(Calendar.DAY_OF_MONTH, -days);
  }

  public FDate addMonths(int months) {
    return add(Calendar.MONTH, months);
  }

  public FDate minusMonth(int months) {
    return add(Calendar.MONTH, -months);
  }

  public FDate minusYears(int years) {
    return add(Calendar.YEAR, -years);
  }

  public FDate plusYears(int years) {
    return add(Calendar.YEAR, years);
  }

  public boolean isBefore(FDate other) {
    return millis < other.millis;
  }

  public boolean isAfter(FDate other) {
    return millis > other.millis;
  }

  // ---- text ----

  /** Formats with an FDate or SimpleDateFormat pattern in this date's zone. */
  public String format(String pattern) {
    SimpleDateFormat f = new SimpleDateFormat(toJavaPattern(pattern), new Locale("tr", "TR"));
    f.setTimeZone(zone);
    return f.format(new Date(millis));
  }

  public String formatOrDefault(String pattern, String fallback) {
    try {
      return format(pattern);
    } catch (IllegalArgumentException e) {
      return fallback;
    }
  }

  @Override
  public int compareTo(FDate other) {
    return Long.compare(millis, other.millis);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FDate && ((FDate) o).millis == millis;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(millis);
  }

  /** ISO-style local date-time, e.g. 2024-03-01T14:30:05 (parseable by parseDate). */
  @Override
  public String toString() {
    return format("yyyy-MM-dd'T'HH:mm:ss");
  }

  // ---- Parcelable ----

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(millis);
    dest.writeString(zone.getID());
  }

  public static final Creator<FDate> CREATOR = new Creator<FDate>() {
    @Override
    public FDate createFromParcel(Parcel in) {
      long m = in.readLong();
      return new FDate(m, TimeZone.getTimeZone(in.readString()));
    }

    @Override
    public FDate[] newArray(int size) {
      return new FDate[size];
    }
  };
}
