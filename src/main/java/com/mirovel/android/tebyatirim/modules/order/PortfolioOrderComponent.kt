package com.mirovel.android.tebyatirim.modules.order

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem

/**
 * Builds an OrderPresenter3 from a portfolio item, a buy/sell side, an OrderView3 provider and a
 * lifecycle owner.
 */
interface PortfolioOrderComponent {
    fun get(): OrderPresenter3

    interface Builder : Converter<Builder, PortfolioOrderComponent> {
        fun convert(buySellType: BuySellType): Builder
        fun withProvider(provider: OrderView3): Builder
        fun withLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
        fun withPortfolioItem(portfolioItem: TebPortfolioItem?): Builder
        fun withDailyOrder(dailyOrder: TebStockDailyOrder?): Builder
    }
}
