package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem

interface PortfolioExchangeMovementsComponent {

    /**
     * Returns a presenter built from the view and item given to the Builder.
     */
    fun get(): PortfolioExchangeMovementsPresenter

    /**
     * Both setters are needed, since PortfolioExchangeMovementsPresenter takes the view and the portfolio item.
     */
    interface Builder : Converter<Builder, PortfolioExchangeMovementsComponent> {

        fun setViewable(view: PortfolioExchangeMovementsView): Builder

        fun setItem(tebPortfolioItem: TebPortfolioItem): Builder
    }

}
