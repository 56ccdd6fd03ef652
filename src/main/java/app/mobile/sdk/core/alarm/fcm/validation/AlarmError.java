package app.mobile.sdk.core.alarm.fcm.validation;

/**
 * Why an alarm was not sent.
 */
public enum AlarmError {
    SYMBOL_NOT_SET,
    VALUE_NOT_NUMBER,
    VALUE_NOT_SET,
    OPERATOR_NOT_SET,
    ALARM_ITEM_NOT_SET
}
