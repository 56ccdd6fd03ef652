/*
 * Declares how the order-modification presenter is obtained: a builder takes the view, saved order
 * and lifecycle owner, then converts into a component whose get() returns it.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter

interface OrderModifyComponent {
    fun get(): OrderModifyPresenter

    interface Builder : Converter<Builder, OrderModifyComponent> {

        fun setView(view: OrderModifyView): Builder

        fun setSavedOrder(savedOrder: StockSavedOrder): Builder

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
    }
}
