/*
 * Holds three int tables that turn constants of Importance, CalendarPeriod and CalendarSortOrder
 * into small case numbers, so a switch can branch on a fixed number rather than on the ordinal
 * itself. Each table is sized to its enum's values().length and filled once in the static block
 * when the class loads. A lookup indexes a table with a constant's ordinal(), and any slot not set
 * below keeps the default 0.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity;

import com.mirovel.android.core.modulesportal.calendar.model.Importance;
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarPeriod;
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarSortOrder;

// Ordinal lookup tables used by switch statements over the calendar enums.
public final class EconomicalCalendarSwitchMaps {
  /**
   * Importance.NONE is not listed in the static block, so its slot stays 0 and matches none of the
   * numbered cases 1 to 3.
   */
  public static final int[] $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance = new int[Importance.values().length];
  public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$economicalcalendar$economicalcalenderactivity$filter$CalendarPeriod;
  public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$economicalcalendar$economicalcalenderactivity$filter$CalendarSortOrder;

  static {
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance[Importance.LOW.ordinal()] = 1;
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance[Importance.MEDIUM.ordinal()] = 2;
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance[Importance.HIGH.ordinal()] = 3;
    // Case numbers follow the listed order, NOW 1 through MONTH 4, whatever position each constant
    // has in the enum's own declaration.
    $SwitchMap$com$mirovel$android$tebyatirim$modules$economicalcalendar$economicalcalenderactivity$filter$CalendarPeriod = new int[CalendarPeriod.values().length];
    $SwitchMap$com$mirovel$android$tebyatirim$modules$economicalcalendar$economicalcalenderactivity$filter$CalendarPeriod[CalendarPeriod.NOW.ordinal()] = 1;
    $SwitchMap$com$mirovel$android$tebyatirim$modules$economicalcalendar$economicalcalenderactivity$filter$CalendarPeriod[CalendarPeriod.TODAY.ordinal()] = 2;
    $SwitchMap$com$mirovel$android$tebyatirim$modules$economicalcalendar$economicalcalenderactivity$filter$CalendarPeriod[CalendarPeriod.WEEK.ordinal()] = 3;
    $SwitchMap$com$mirovel$android$tebyatirim$modules$economicalcalendar$economicalcalenderactivity$filter$CalendarPeriod[CalendarPeriod.MONTH.ordinal()] = 4;
    // BYDATE reads 1 and BYIMPORTANCE reads 2, and any other sort constant reads 0.
    $SwitchMap$com$mirovel$android$tebyatirim$modules$economicalcalendar$economicalcalenderactivity$filter$CalendarSortOrder = new int[CalendarSortOrder.values().length];
    $SwitchMap$com$mirovel$android$tebyatirim$modules$economicalcalendar$economicalcalenderactivity$filter$CalendarSortOrder[CalendarSortOrder.BYDATE.ordinal()] = 1;
    $SwitchMap$com$mirovel$android$tebyatirim$modules$economicalcalendar$economicalcalenderactivity$filter$CalendarSortOrder[CalendarSortOrder.BYIMPORTANCE.ordinal()] = 2;
  }
}
