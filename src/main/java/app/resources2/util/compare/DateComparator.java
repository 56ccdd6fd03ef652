package app.resources2.util.compare;

/** Orders times given as epoch values: earlier first. */
public final class DateComparator {

    private DateComparator() {
    }

    public static int compare(long first, long second) {
        return Long.compare(first, second);
    }
}
