package com.mirovel.android.tebyatirim.modules.symboldetail

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter

/**
 * Builds the presenter from a lifecycle owner and a view.
 */
interface SymbolDetailComponent3 {
    interface Builder : Converter<Builder, SymbolDetailComponent3> {
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) : Builder
        fun setViewable(viewable: SymbolDetailView) : Builder
    }

    fun get(): SymbolDetailPresenter2
}
