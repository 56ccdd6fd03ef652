/*
 * Builds a table, filled once when the class loads, that gives SIMPLE case 1 and SELECTABLE case 2
 * by their ordinals.
 */
package com.mirovel.android.tebyatirim.modules.mypagefilter;

// Maps filter mode ordinals to switch case indexes.
public final class FilterModeSwitchMap {
    /**
     * Any constant not set below stays 0.
     */
    public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$mypagefilter$FilterModeEnum = new int[MyPageFilterItemType.values().length];

    static {
        $SwitchMap$com$mirovel$android$tebyatirim$modules$mypagefilter$FilterModeEnum[MyPageFilterItemType.SIMPLE.ordinal()] = 1;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$mypagefilter$FilterModeEnum[MyPageFilterItemType.SELECTABLE.ordinal()] = 2;
    }
}
