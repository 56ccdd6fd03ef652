package app.resources2.util.text;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/** Null-safe emptiness checks and text normalisation. */
public final class SessionChecks {

    private static final Locale TURKISH = new Locale("tr", "TR");

    private SessionChecks() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** True when the text has a character other than white space. */
    public static boolean hasText(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** A usable value: has text and is not the literal "null". */
    public static boolean isValid(CharSequence text) {
        return hasText(text) && !"null".equalsIgnoreCase(text.toString().trim());
    }

    /**
     * Text for matching: trimmed, inner white space collapsed to one space and upper-cased with
     * Turkish rules ("istanbul" gives "İSTANBUL"). Null gives "".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return text.trim().replaceAll("\\s+", " ").toUpperCase(TURKISH);
    }
}
