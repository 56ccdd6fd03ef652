/*
 * Builds a lookup table from FieldDefinition.FieldType ordinals to case numbers, where only NUMBER
 * gets 1.
 */
package com.mirovel.android.tebyatirim.modules.trademenu.model;

import com.mirovel.android.core.configuration.model.FieldDefinition;

public final class NumberSwitchMap {
    public static final int[] fieldTypeOrdinals;

    static {
        // Every other field type keeps the array default of 0.
        int[] ordinals = new int[FieldDefinition.FieldType.values().length];
        ordinals[FieldDefinition.FieldType.NUMBER.ordinal()] = 1;
        fieldTypeOrdinals = ordinals;
    }
}
