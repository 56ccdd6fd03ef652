/*
 * Table keyed by MessageType ordinal: POSITIVE maps to 1 and NEGATIVE to 2.
 */
package com.mirovel.android.tebyatirim.uikit;

import app.resources2.type.MessageType;

public final class SignSwitchMap {
    public static final int[] messageTypeOrdinals;

    static {
        // Sized to every constant, so unlisted types read 0.
        int[] ordinals = new int[MessageType.values().length];
        ordinals[MessageType.POSITIVE.ordinal()] = 1;
        ordinals[MessageType.NEGATIVE.ordinal()] = 2;
        messageTypeOrdinals = ordinals;
    }
}
