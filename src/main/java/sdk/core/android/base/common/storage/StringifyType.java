package sdk.core.android.base.common.storage;

/** How the value text of a {@link Stringify} is written. */
public enum StringifyType {
    /** The value is JSON text. */
    JSON,
    /** The value is plain text. */
    TEXT
}
