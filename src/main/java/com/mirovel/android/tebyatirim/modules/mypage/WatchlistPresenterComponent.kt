/*
 * Builds the watchlist presenter from the app component's bindings plus a view and a lifecycle
 * owner bound through the builder.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.config.Converter
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [AppComponent::class])
interface WatchlistPresenterComponent {

    /**
     * Returns the presenter with the bound view and lifecycle owner injected.
     */
    fun get(): MyPageWatchListViewPresenter

    @Component.Builder
    interface Builder : Converter<Builder, WatchlistPresenterComponent> {

        @BindsInstance
        fun setView(view: WatchlistView): Builder

        @BindsInstance
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
    }
}
