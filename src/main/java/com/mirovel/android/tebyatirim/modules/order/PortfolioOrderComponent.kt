/*
 * Describes a chained builder in which each setter returns the Builder so calls can be strung
 * together. Builder's Converter supertype links it to the finished component, and the component's
 * get supplies the presenter.
 */
package com.mirovel.android.tebyatirim.modules.order

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem

/**
 * Builds an StockProfitLossOrderPresenter from a portfolio item, a buy/sell side, an StockProfitLossOrderView provider and a
 * lifecycle owner.
 */
interface PortfolioOrderComponent {
    fun get(): StockProfitLossOrderPresenter

    interface Builder : Converter<Builder, PortfolioOrderComponent> {
        fun convert(buySellType: BuySellType): Builder
        fun withProvider(provider: StockProfitLossOrderView): Builder
        fun withLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
        /**
         * Takes a nullable item, as withDailyOrder does, so the builder can be given neither
         * source.
         */
        fun withPortfolioItem(portfolioItem: TebPortfolioItem?): Builder
        fun withDailyOrder(dailyOrder: TebStockDailyOrder?): Builder
    }
}
