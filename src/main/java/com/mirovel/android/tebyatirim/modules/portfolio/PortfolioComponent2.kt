package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem

interface PortfolioComponent2 {

    /**
     * Returns a presenter built from the view and item given to the Builder.
     */
    fun get(): PortfolioPresenter2

    /**
     * Both setters are needed, since PortfolioPresenter2 takes the view and the portfolio item.
     */
    interface Builder : Converter<Builder, PortfolioComponent2> {

        fun setViewable(view: PortfolioView3): Builder

        fun setItem(tebPortfolioItem: TebPortfolioItem): Builder
    }

}
