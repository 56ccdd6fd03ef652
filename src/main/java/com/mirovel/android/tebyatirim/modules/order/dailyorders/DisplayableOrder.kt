package com.mirovel.android.tebyatirim.modules.order.dailyorders

import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder

interface DisplayableOrder : StockDailyOrder {
    val icon: Int
    val color: Int

    /**
     * Both key and result may be null, so callers must handle a missing value.
     */
    fun getDataDisplay(key: String?): String?
}
