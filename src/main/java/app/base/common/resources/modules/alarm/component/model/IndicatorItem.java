package app.base.common.resources.modules.alarm.component.model;

/**
 * Which price of a symbol a price alarm watches; field is its market data field code. NONE is no
 * price (news and signal alarms).
 */
public enum IndicatorItem {
    NONE(""),
    LAST("las"),
    ASK("sel"),
    BID("buy");

    private final String field;

    IndicatorItem(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }

    /**
     * The indicator of a field code; unknown codes give NONE.
     */
    public static IndicatorItem fromField(String field) {
        for (IndicatorItem item : values()) {
            if (item.field.equals(field)) {
                return item;
            }
        }
        return NONE;
    }
}
