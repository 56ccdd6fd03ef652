package com.mirovel.android.tebyatirim.modules.order

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter

interface OrderViewComponent {
    fun get(): OrderPricePresenter

    /**
     * Supplies the view and lifecycle owner that the built OrderPricePresenter loads details against.
     */
    interface Builder : Converter<Builder, OrderViewComponent> {
        fun withView(view: OrderPriceView): Builder
        fun withLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
    }
}
