package sdk.core.android.base.common.storage;

/**
 * The stored text form of a {@link Stringifiable}: its type, the version of its layout and the
 * value text.
 */
public final class Stringify {
    private final StringifyType type;
    private final int version;
    private final String value;

    private Stringify(StringifyType type, int version, String value) {
        this.type = type;
        this.version = version;
        this.value = value;
    }

    public static Stringify create(StringifyType type, int version, String value) {
        return new Stringify(type, version, value == null ? "" : value);
    }

    public StringifyType getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public String getValue() {
        return value;
    }
}
