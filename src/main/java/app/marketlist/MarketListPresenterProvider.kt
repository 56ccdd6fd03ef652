/*
 * Dagger component that builds MarketListPresenter. setView binds the view instance, and because
 * no modules are declared, PortalProperty must be exposed by AppComponent.
 */
package app.marketlist

import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.config.Converter

import dagger.BindsInstance

@dagger.Component(dependencies = [AppComponent::class])
interface MarketListPresenterProvider {
    @dagger.Component.Builder
    interface Builder : Converter<Builder, MarketListPresenterProvider> {
        @BindsInstance
        fun setView(view: LanviNoView): Builder
    }

    fun get(): MarketListPresenter
}
