/*
 * Component contract for the trade detail screen. The builder collects the view, detail type, item
 * map and portfolio item and converts into a component whose get returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.tradedetail

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem

interface TradeDetailComponent {

    fun get(): TradeDetailPresenter

    interface Builder : Converter<Builder, TradeDetailComponent> {
        fun setTradeDetailType(tradeDetailType: TradeDetailType): Builder
        fun setView(view: TradeDetailView): Builder
        fun setItemList(itemList: Map<String, String>): Builder
        fun setPortfolioItem(item: TebPortfolioItem): Builder
    }
}
