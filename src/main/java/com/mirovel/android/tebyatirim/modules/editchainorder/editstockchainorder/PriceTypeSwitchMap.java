/*
 * Maps the two PriceType constants, by ordinal, to 1 and 2 in a static table filled at class load.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder;

import com.mirovel.android.core.modulestrade.model.PriceType;

public final class PriceTypeSwitchMap {
    /**
     * Any other constant's slot stays 0.
     */
    public static final int[] $SwitchMap$com$mirovel$android$core$modulestrade$model$PriceType = new int[PriceType.values().length];

    static {
        $SwitchMap$com$mirovel$android$core$modulestrade$model$PriceType[PriceType.BUY_PRICE.ordinal()] = 1;
        $SwitchMap$com$mirovel$android$core$modulestrade$model$PriceType[PriceType.SELL_PRICE.ordinal()] = 2;
    }
}
