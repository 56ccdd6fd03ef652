/*
 * Holds one nullable handler for each action on a TebStockDailyOrder: detail, edit, stop-loss,
 * chain and remove; each starts unset.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

class StockDailyOrderPopupCallbacks {
    var detailCallback: ((item: TebStockDailyOrder) -> Unit)? = null
    var editCallback: ((item: TebStockDailyOrder) -> Unit)? = null
    var stopLossCallback: ((item: TebStockDailyOrder) -> Unit)? = null
    var chainCallback: ((item: TebStockDailyOrder) -> Unit)? = null
    var removeCallback: ((item: TebStockDailyOrder) -> Unit)? = null
}
