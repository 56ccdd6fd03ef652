package com.mirovel.android.tebyatirim.modules.modelportfolio

import com.mirovel.android.tebyatirim.config.Converter

/**
 * Supplies a `ModelPortfolioMatchPresenter` for the view and symbol list set on the builder.
 */
interface ModelPortfolioMatchComponent {
    fun get(): ModelPortfolioMatchPresenter

    interface Builder : Converter<Builder, ModelPortfolioMatchComponent> {
        fun setViewable(viewable: ModelPortfolioMatchView): Builder

        /**
         * The presenter computes its rows from exactly this list.
         */
        fun setSymbols(symbols: List<ModelPortfolioMatchItem>): Builder
    }
}
