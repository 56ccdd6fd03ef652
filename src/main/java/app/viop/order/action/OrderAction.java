package app.viop.order.action;

/**
 * What a trade log task does with the log database: read the entries, save one, or clear them.
 */
public enum OrderAction {
    READ,
    SAVE,
    CLEAR
}
