/*
 * Declares a builder that takes the saved-order view as its dependency and yields a component
 * supplying SavedOrderPresenter.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import com.mirovel.android.tebyatirim.config.Converter

interface SavedOrderComponent {

    fun get(): SavedOrderPresenter

    interface Builder : Converter<Builder, SavedOrderComponent> {

        fun view(view: StockSavedOrderDependencies): SavedOrderComponent.Builder
    }
}
