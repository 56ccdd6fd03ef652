/*
 * Component that yields the quick buy/sell presenter from an app component, a SymbolDetailView and
 * a lifecycle owner.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter

interface SymbolDetailQuickBuySellComponent {
    interface Builder : Converter<Builder, SymbolDetailQuickBuySellComponent> {
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) : Builder
        fun setViewable(viewable: SymbolDetailView) : Builder
    }

    fun get(): SymbolDetailQuickBuySellPresenter
}
