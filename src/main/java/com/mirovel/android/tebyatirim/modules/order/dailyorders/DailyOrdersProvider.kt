package com.mirovel.android.tebyatirim.modules.order.dailyorders

import com.mirovel.android.tebyatirim.config.Converter

/**
 * Source of the day's orders; callers depend only on get(), not on how the presenter is built.
 */
interface DailyOrdersProvider {
    fun get(): StockForwardOrdersPresenter

    /**
     * The source must be set before the builder is converted into a provider.
     */
    interface Builder : Converter<Builder, DailyOrdersProvider> {
        fun setSource(source: StockForwardOrdersView): Builder
    }
}
