package com.mirovel.android.tebyatirim.modules.modelportfolio

import com.mirovel.android.tebyatirim.config.Converter

/**
 * Supplies a `ModelPortfolioPresenter2` for the view and symbol list set on the builder.
 */
interface ModelPortfolioComponent2 {
    fun get(): ModelPortfolioPresenter2

    interface Builder : Converter<Builder, ModelPortfolioComponent2> {
        fun setViewable(viewable: ModelPortfolioView2): Builder

        /**
         * The presenter computes its rows from exactly this list.
         */
        fun setSymbols(symbols: List<ModelPortfolioMatchItem>): Builder
    }
}
