package app.base.common.resources.modules.alarm.component.model;

/**
 * How a price alarm compares the price with its value; operator is the comparison the alarm
 * service stores. NONE is no comparison (news and signal alarms).
 */
public enum CriteriaItem {
    NONE(""),
    LOWER("<"),
    LOWER_OR_EQUAL("<="),
    EQUAL("="),
    GREATER_OR_EQUAL(">="),
    GREATER(">");

    private final String operator;

    CriteriaItem(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * The criteria of an operator text; unknown texts give NONE.
     */
    public static CriteriaItem fromOperator(String operator) {
        for (CriteriaItem item : values()) {
            if (item.operator.equals(operator)) {
                return item;
            }
        }
        return NONE;
    }
}
