package com.mirovel.android.tebyatirim.modules.modelportfolio

class ModelPortfolioConfigModule {
    /**
     * Returns a new `SymbolDetailViewModel` on every call, with no shared state.
     */
    fun provideConfig(): SymbolDetailViewModel {
        return SymbolDetailViewModel()
    }
}
