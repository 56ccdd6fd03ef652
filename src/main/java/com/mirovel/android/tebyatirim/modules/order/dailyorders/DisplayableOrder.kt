/*
 * Extends the stock daily order with an icon resource, a colour and a per-field-key display string
 * that may be null.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder

interface DisplayableOrder : StockDailyOrder {
    fun getIcon(): Int
    fun getColor(): Int

    fun getDataDisplay(key: String): String?
}
