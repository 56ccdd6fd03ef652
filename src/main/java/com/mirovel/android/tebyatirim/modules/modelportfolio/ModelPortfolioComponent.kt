package com.mirovel.android.tebyatirim.modules.modelportfolio

import com.mirovel.android.tebyatirim.config.Converter

interface ModelPortfolioComponent {

    fun get(): ModelPortfolioPresenter

    /**
     * withView supplies the view that the built presenter reports to.
     */
    interface ComponentBuilder : Converter<ComponentBuilder, ModelPortfolioComponent> {

        fun withView(view: ModelPortfolioView): ComponentBuilder

    }
}
