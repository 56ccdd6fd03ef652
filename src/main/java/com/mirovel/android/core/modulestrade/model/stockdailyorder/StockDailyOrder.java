package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import com.mirovel.android.core.modulestrade.model.BuySellType;

/**
 * An order of the daily order list: its side, its data fields by key and the code shown for it.
 */
public interface StockDailyOrder {

    BuySellType getBuySellType();

    String getData(String key);

    String getDisplayCode();
}
