/*
 * Maps NONE, LOW, MEDIUM and HIGH by ordinal to case numbers 1 to 4 in one table that is filled
 * when the class loads.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.importance;

import com.mirovel.android.core.modulesportal.calendar.model.Importance;

// Ordinal lookup table used by switch statements over Importance.
public final class ImportanceSwitchMap {
  public static final int[] $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance = new int[Importance.values().length];

  static {
    // NONE takes 1 here, so LOW reads 2, not the 1 it has in the other Importance tables.
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance[Importance.NONE.ordinal()] = 1;
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance[Importance.LOW.ordinal()] = 2;
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance[Importance.MEDIUM.ordinal()] = 3;
    $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$Importance[Importance.HIGH.ordinal()] = 4;
  }
}
