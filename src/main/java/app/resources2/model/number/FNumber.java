package app.resources2.model.number;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A number with display settings: decimal digits (default 2), digit grouping (default on) and
 * whether trailing zeros are kept (default on). toString()/toStringTR() print the Turkish form
 * ("1.234,56"). Text is parsed by {@link FNumberType}: TR ("1.234,56"), US ("1,234.56") or AUTO
 * (the last of '.' and ',' is the decimal separator; a lone ',' is decimal). Unparseable or empty
 * text gives 0.
 */
public class FNumber implements Comparable<FNumber> {

  public enum FNumberType {
    TR,
    US,
    AUTO
  }

  private static final Locale LOCALE_TR = new Locale("tr", "TR");

  private final double value;
  /** False when the value came from text that is no number, or from NaN/infinity (it reads as 0). */
  private boolean number = true;
  private int digitCount = 2;
  private boolean grouping = true;
  private boolean addZeros = true;
  private String format;

  public FNumber(double value) {
    this.number = !(Double.isNaN(value) || Double.isInfinite(value));
    this.value = number ? value : 0.0;
  }

  // ---- factories ----

  public static FNumber of(double value) {
    return new FNumber(value);
  }

  public static FNumber of(String text) {
    return parse(text, FNumberType.AUTO);
  }

  public static FNumber of(String text, FNumberType type) {
    return parse(text, type);
  }

  public static FNumber create(double value) {
    return new FNumber(value);
  }

  public static FNumber create(String text) {
    return parse(text, FNumberType.AUTO);
  }

  public static FNumber create(String text, FNumberType type) {
    return parse(text, type);
  }

  public static FNumber from(double value) {
    return new FNumber(value);
  }

  public static FNumber from(String text) {
    return parse(text, FNumberType.AUTO);
  }

  public static FNumber fromDouble(double value) {
    return new FNumber(value);
  }

  public static FNumber parse(String text) {
    return parse(text, FNumberType.AUTO);
  }

  public static FNumber parse(String text, FNumberType type) {
    Double parsed = parseDouble(text, type);
    return new FNumber(parsed == null ? Double.NaN : parsed);
  }

  /** True unless this was made from text that is no number (or from NaN/infinity). */
  public boolean isNumber() {
    return number;
  }

  /** The number in the text, or null when it is empty or not a number. */
  public static Double parseDouble(String text, FNumberType type) {
    if (text == null) {
      return null;
    }
    String s = text.trim().replace(" ", "").replace("%", "").replace("\u00a0", "");
    if (s.isEmpty()) {
      return null;
    }
    int lastDot = s.lastIndexOf('.');
    int lastComma = s.lastIndexOf(',');
    char decimal;
    if (type == FNumberType.TR) {
      decimal = ',';
    } else if (type == FNumberType.US) {
      decimal = '.';
    } else if (lastDot >= 0 && lastComma >= 0) {
      decimal = lastDot > lastComma ? '.' : ',';
    } else if (lastComma >= 0) {
      decimal = s.indexOf(',') == lastComma ? ',' : '.';
    } else {
      decimal = s.indexOf('.') == lastDot ? '.' : ',';
    }
    char group = decimal == ',' ? '.' : ',';
    s = s.replace(String.valueOf(group), "").replace(decimal, '.');
    try {
      return Double.parseDouble(s);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  // ---- settings (setters return nothing; the chaining forms return this) ----

  public int getDigitCount() {
    return digitCount;
  }

  public void setDigitCount(int digitCount) {
    this.digitCount = Math.max(0, digitCount);
  }

  public void setDigits(int digitCount) {
    setDigitCount(digitCount);
  }

  public void setDecimalCount(int digitCount) {
    setDigitCount(digitCount);
  }

  public void setFractionDigits(int digitCount) {
    setDigitCount(digitCount);
  }

  public FNumber digitCount(int digitCount) {
    setDigitCount(digitCount);
    return this;
  }

  public FNumber decimals(int digitCount) {
    setDigitCount(digitCount);
    return this;
  }

  public boolean isGrouping() {
    return grouping;
  }

  public void setGrouping(boolean grouping) {
    this.grouping = grouping;
  }

  public FNumber grouping(boolean grouping) {
    this.grouping = grouping;
    return this;
  }

  /** false drops trailing zeros of the decimals ("12,50" becomes "12,5", "3,00" becomes "3"). */
  public FNumber addZeros(boolean addZeros) {
    this.addZeros = addZeros;
    return this;
  }

  /** A java.text.DecimalFormat pattern (e.g. "#,##0.00") used instead of the digit settings; null or empty clears it. */
  public void setFormat(String format) {
    this.format = format == null || format.isEmpty() ? null : format;
  }

  // ---- values ----

  public double getValue() {
    return value;
  }

  public double value() {
    return value;
  }

  public double doubleValue() {
    return value;
  }

  public double toDouble() {
    return value;
  }

  public Double toDoubleOrNull() {
    return value;
  }

  public int intValue() {
    return (int) value;
  }

  public long toLong() {
    return (long) value;
  }

  public int signum() {
    return value > 0 ? 1 : value < 0 ? -1 : 0;
  }

  // ---- text ----

  private String format(Locale locale, int digits) {
    DecimalFormat f;
    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
    if (format != null) {
      f = new DecimalFormat(format, symbols);
    } else {
      f = new DecimalFormat();
      f.setDecimalFormatSymbols(symbols);
      f.setGroupingUsed(grouping);
      f.setGroupingSize(3);
      f.setMaximumFractionDigits(digits);
      f.setMinimumFractionDigits(addZeros ? digits : 0);
    }
    f.setRoundingMode(RoundingMode.HALF_UP);
    return f.format(BigDecimal.valueOf(value));
  }

  /** Turkish form with the digit settings, e.g. "1.234,56". */
  public String toStringTR() {
    return format(LOCALE_TR, digitCount);
  }

  /** Turkish form with no decimals, e.g. "1.235". */
  public String toStringIntegerTR() {
    return format(LOCALE_TR, 0);
  }

  /** US form with the digit settings, e.g. "1,234.56". */
  public String toStringUS() {
    return format(Locale.US, digitCount);
  }

  @Override
  public String toString() {
    return toStringTR();
  }

  @Override
  public int compareTo(FNumber other) {
    return Double.compare(value, other.value);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FNumber && Double.compare(((FNumber) o).value, value) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(value);
  }
}
