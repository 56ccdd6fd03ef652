package com.mirovel.android.tebyatirim.modules.order

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter

interface OrderComponent2 {
    fun get(): OrderPresenter2

    /**
     * Supplies the view and lifecycle owner that the built OrderPresenter2 loads details against.
     */
    interface Builder : Converter<Builder, OrderComponent2> {
        fun withView(view: OrderPriceView): Builder
        fun withLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
    }
}
