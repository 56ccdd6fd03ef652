/*
 * Does nothing with the given TebStockDailyOrder, serving as a no-op order callback.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder

object IgnoreOrderConsumer: (TebStockDailyOrder) -> Unit{
    override fun invoke(order: TebStockDailyOrder) {}
}
