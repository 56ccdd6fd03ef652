package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder;

import com.mirovel.android.tebyatirim.modules.order.Visibility;

/**
 * Visibility ordinals map to case numbers VISIBLE 1, DISABLED 2 and GONE 3; any unlisted constant
 * reads 0.
 */
public final class VisibilitySwitchMap {
    public static final int[] $SwitchMap$com$mirovel$android$tebyatirim$modules$order$Visibility = new int[Visibility.values().length];

    static {
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$Visibility[Visibility.VISIBLE.ordinal()] = 1;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$Visibility[Visibility.DISABLED.ordinal()] = 2;
        $SwitchMap$com$mirovel$android$tebyatirim$modules$order$Visibility[Visibility.GONE.ordinal()] = 3;
    }
}
