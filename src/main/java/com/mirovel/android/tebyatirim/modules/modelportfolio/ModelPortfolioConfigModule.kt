package com.mirovel.android.tebyatirim.modules.modelportfolio

class ModelPortfolioConfigModule {
    /**
     * Returns a new `SymbolGraphRepository` on every call, with no shared state.
     */
    fun provideConfig(): SymbolGraphRepository {
        return SymbolGraphRepository()
    }
}
