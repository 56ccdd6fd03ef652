/*
 * Hands out a PortfolioPresenter; its Builder collects the PortfolioTabView and LifecycleOwner
 * that the presenter's constructor needs.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter

interface PortfolioComponent {

    fun get(): PortfolioPresenter

    interface Builder : Converter<Builder, PortfolioComponent> {
        fun viewable(viewable: PortfolioTabView): Builder
        fun lifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
    }
}
