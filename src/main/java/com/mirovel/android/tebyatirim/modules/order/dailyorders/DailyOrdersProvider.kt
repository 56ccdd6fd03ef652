package com.mirovel.android.tebyatirim.modules.order.dailyorders

import com.mirovel.android.tebyatirim.config.Converter

interface DailyOrdersProvider {
    fun get(): DailyOrdersPresenter

    /**
     * The source must be set before the builder is converted into a provider.
     */
    interface DailyOrdersProviderBuilder : Converter<DailyOrdersProviderBuilder, DailyOrdersProvider> {
        fun setSource(source: EvaluationAnswer): DailyOrdersProviderBuilder
    }
}
