/*
 * Declares how the order-modify presenter is assembled: chained builder calls set the lifecycle
 * owner, the daily order and the view, and the built component hands out the presenter through
 * get().
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder

interface OrderModifyComponent {

    fun get(): OrderModifyPresenter

    interface OrderModifyBuilder : Converter<OrderModifyBuilder, OrderModifyComponent> {

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): OrderModifyBuilder

        fun setDailyOrder(dailyOrder: TebStockDailyOrder): OrderModifyBuilder

        fun setView(viewable: OrderModifyView): OrderModifyBuilder

    }

}
