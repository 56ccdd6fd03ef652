/*
 * Component contract whose Builder takes the limits screen and a lifecycle owner; get yields a
 * PortfolioStockPresenter.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter

interface StockPortfolioComponent {
    interface Builder : Converter<Builder, StockPortfolioComponent> {
        fun setView(view: StockPortfolioTransactionLimitsScreen): Builder
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
    }

    fun get(): PortfolioStockPresenter
}
