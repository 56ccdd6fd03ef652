/*
 * Maps each listed ViewVisibility constant, by ordinal, to 1, 2 or 3 in a static table filled once
 * at class load.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder;

import com.mirovel.android.tebyatirim.modules.order.ViewVisibility;

public final class VisibilitySwitchMap {
    /**
     * Length equals values().length, so every ordinal is in range; unset slots read 0.
     */
    public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$order$Visibility = new int[ViewVisibility.values().length];

    static {
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$Visibility[ViewVisibility.VISIBLE.ordinal()] = 1;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$Visibility[ViewVisibility.DISABLED.ordinal()] = 2;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$Visibility[ViewVisibility.GONE.ordinal()] = 3;
    }
}
