/*
 * Creates a SymbolByNameViewModel from a new empty ArrayList and the given lifecycle owner.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.modules.modelportfolio.SymbolByNameViewModel

class StockPortfolioViewFactory {
    fun createView(lifecycleOwner: LifecycleOwner): SymbolByNameViewModel {
        return SymbolByNameViewModel(arrayListOf(), lifecycleOwner)
    }
}
