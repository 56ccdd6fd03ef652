package app.mobile.sdk.core.alarm.fcm.service.model;

/**
 * The kind of an alarm; value is the type text of the alarm service.
 */
public enum AlarmType {
    PRICE("PRICE"),
    NEWS("NEWS"),
    SIGNAL("SIGNAL");

    private final String value;

    AlarmType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The type of a type text (case-insensitive); unknown texts give PRICE.
     */
    public static AlarmType fromValue(String value) {
        for (AlarmType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return PRICE;
    }
}
