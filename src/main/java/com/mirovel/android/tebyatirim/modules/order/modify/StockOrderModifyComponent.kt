/*
 * Defines how a stock order modify presenter is obtained. A builder takes the lifecycle owner, the
 * view and the daily order being modified, and the built component hands out the presenter.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder

interface StockOrderModifyComponent {
    fun get(): StockOrderModifyPresenter

    /**
     * Each setter returns the builder, so calls can be chained.
     */
    interface StockOrderModifyComponentBuilder : Converter<StockOrderModifyComponentBuilder, StockOrderModifyComponent> {
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): StockOrderModifyComponentBuilder
        fun setView(modifyView: StockOrderModifyView): StockOrderModifyComponentBuilder
        fun setDailyOrder(dailyOrder: TebStockDailyOrder): StockOrderModifyComponentBuilder
    }
}
