package mobile.client.sdk.core.common.number;

/** Lenient number parsing: surrounding spaces are ignored and text that is not a number gives 0. */
public final class NumberParser {

    private NumberParser() {
    }

    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
