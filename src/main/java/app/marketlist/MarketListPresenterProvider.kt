package app.marketlist

import com.mirovel.android.tebyatirim.config.ComponentBuilder

import dagger.BindsInstance

/**
 * Each build() creates a new component, so each fragment gets its own presenter.
 */
@com.mirovel.android.core3.base.viper.contract.ViperScope
@dagger.Component(modules = [DataModule::class], dependencies = [AppComponent::class])
interface MarketListPresenterProvider {
    @dagger.Component.Builder
    interface Builder : ComponentBuilder<Builder, MarketListPresenterProvider> {
        /**
         * Binds the given view into the graph, so the presenter is built with that instance.
         */
        @BindsInstance
        fun setView(view: LanviNoView): Builder
    }

    fun get(): MarketListPresenter
}
