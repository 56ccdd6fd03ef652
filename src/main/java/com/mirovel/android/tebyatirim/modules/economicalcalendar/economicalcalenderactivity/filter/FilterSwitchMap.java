/*
 * Keeps two Importance tables, both filled once when the class loads, each mapping LOW, MEDIUM and
 * HIGH by ordinal to case numbers 1, 2 and 3.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter;

import com.mirovel.android.core.modulesportal.calendar.model.Importance;

// Ordinal lookup tables used by switch statements over Importance.
public final class FilterSwitchMap {
  public static final int[] $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance = new int[Importance.values().length];
  /**
   * NONE is set in neither table, so Importance.NONE reads 0 from both and matches none of the
   * numbered cases.
   */
  public static final int[] $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance$;

  static {
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance[Importance.LOW.ordinal()] = 1;
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance[Importance.MEDIUM.ordinal()] = 2;
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance[Importance.HIGH.ordinal()] = 3;
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance$ = new int[Importance.values().length];
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance$[Importance.LOW.ordinal()] = 1;
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance$[Importance.MEDIUM.ordinal()] = 2;
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance$[Importance.HIGH.ordinal()] = 3;
  }
}
