/*
 * Maps each Importance constant, by its ordinal, to a fixed int from 1 to 4 in a shared static
 * table filled once at class load.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivitydetail;

import com.mirovel.android.core.modulesportal.calendar.model.Importance;

public final class CalendarImportanceSwitchMap {
    /**
     * Sized by values().length so every ordinal is in range; a constant not set below reads 0.
     */
    public static final int[] $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$CalendarImportance = new int[Importance.values().length];

    static {
        $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$CalendarImportance[Importance.NONE.ordinal()] = 1;
        $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$CalendarImportance[Importance.LOW.ordinal()] = 2;
        $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$CalendarImportance[Importance.MEDIUM.ordinal()] = 3;
        $SwitchMap$com$mirovel$android$core$modulesportal$calendar$model$CalendarImportance[Importance.HIGH.ordinal()] = 4;
    }
}
