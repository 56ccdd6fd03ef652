/*
 * Table keyed by StatusType ordinal that maps SUCCESS, ERROR and INFO to 1, 2 and 3.
 */
package com.mirovel.android.tebyatirim.uikit;

public final class StatusSwitchMap {
    public static final int[] statusTypeOrdinals;

    static {
        // Any unlisted status reads as 0.
        int[] ordinals = new int[StatusType.values().length];
        ordinals[StatusType.SUCCESS.ordinal()] = 1;
        ordinals[StatusType.ERROR.ordinal()] = 2;
        ordinals[StatusType.INFO.ordinal()] = 3;
        statusTypeOrdinals = ordinals;
    }
}
