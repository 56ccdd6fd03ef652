package com.mirovel.android.tebyatirim.modules.modelportfolio

class ModelPortfolioFactory {
    /**
     * Returns a new `SymbolDetailViewModel` on every call, with no shared state.
     */
    fun create(): SymbolDetailViewModel {
        return SymbolDetailViewModel()
    }
}
