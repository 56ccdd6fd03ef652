/*
 * Maps alarm criteria and indicator values to Turkish display text; criteria get two phrasings, a
 * reminder option label and a shorter fragment for alarm info.
 */
package app.ui.helpers

import app.base.common.resources.modules.alarm.component.model.CriteriaItem
import app.base.common.resources.modules.alarm.component.model.IndicatorItem

public fun CriteriaItem.getDisplay(): String {
    // Any value not listed here returns an empty string.
    return when(this) {
        CriteriaItem.LOWER -> "Küçükse hatırlat"
        CriteriaItem.LOWER_OR_EQUAL -> "Küçükse veya Eşitse hatırlat"
        CriteriaItem.EQUAL -> "Eşitse hatırlat"
        CriteriaItem.GREATER_OR_EQUAL -> "Büyükse veya Eşitse hatırlat"
        CriteriaItem.GREATER -> "Büyükse hatırlat"
        else -> ""
    }
}

public fun CriteriaItem.getDisplayForAlarmInfo(): String {
    return when(this) {
        CriteriaItem.LOWER -> "altında"
        CriteriaItem.LOWER_OR_EQUAL -> "eşit veya altında"
        CriteriaItem.EQUAL -> "eşit"
        CriteriaItem.GREATER_OR_EQUAL -> "eşit veya üstünde"
        CriteriaItem.GREATER -> "üstünde"
        else -> ""
    }
}

public fun IndicatorItem.getDisplay(): String {
    return when(this) {
        IndicatorItem.ASK -> "Satış"
        IndicatorItem.BID -> "Alış"
        IndicatorItem.LAST -> "Son"
        else -> ""
    }
}

/**
 * Each extension above compiles to a static method with the same JVM signature as its wrapper, so
 * JvmName gives the wrapper a distinct name for Java callers.
 */
@JvmName("displayOfCriteria")
public fun getDisplay(item: CriteriaItem): String = item.getDisplay()

@JvmName("displayOfIndicator")
public fun getDisplay(item: IndicatorItem): String = item.getDisplay()

@JvmName("alarmInfoDisplayOf")
public fun getDisplayForAlarmInfo(item: CriteriaItem): String = item.getDisplayForAlarmInfo()
