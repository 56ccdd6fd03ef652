/*
 * Dagger subcomponent that supplies a MarketWatchPresenter using the bindings of
 * MarketTrackModule.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import com.mirovel.android.tebyatirim.config.Converter
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [MarketTrackModule::class])
interface MarketTrackComponent {

    fun get(): MarketWatchPresenter

    @Subcomponent.Builder
    interface Builder : Converter<Builder, MarketTrackComponent> {
        /**
         * Puts the given view into the graph, so it must be set on the builder before building.
         */
        @BindsInstance
        fun view(view: MarketTrackView): Builder
    }
}
