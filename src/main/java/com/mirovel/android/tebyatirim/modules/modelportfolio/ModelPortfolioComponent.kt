/*
 * Describes the dependency component that supplies a ModelPortfolioPresenter. Its builder takes
 * the view and the app component before build() produces the component.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.config.Converter

interface ModelPortfolioComponent {

    fun get(): ModelPortfolioPresenter

    /**
     * The builder can also be converted through Converter, with ComponentBuilder as the source
     * type.
     */
    interface ComponentBuilder : Converter<ComponentBuilder, ModelPortfolioComponent> {

        fun withView(view: ModelPortfolioView): ComponentBuilder

        // The names the chart view calls the builder by.
        fun setViewable(view: ModelPortfolioView): ComponentBuilder

        fun appComponent(appComponent: AppComponent): ComponentBuilder

        fun build(): ModelPortfolioComponent

    }
}
