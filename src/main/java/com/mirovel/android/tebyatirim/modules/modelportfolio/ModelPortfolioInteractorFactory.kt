/*
 * Builds a ModelPortfolioInteractor, passing the request client, session and symbol property
 * through unchanged. Callers get one method for constructing it.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import app.resources2.symbol.SymbolProperty
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient

class ModelPortfolioInteractorFactory {

    fun createInteractor(
        tebRequestHandler: TebRequestClient,
        tebUser: SessionState,
        symbolProperty: SymbolProperty
    ): ModelPortfolioInteractor =
        ModelPortfolioInteractor(
            tebRequestHandler,
            tebUser,
            symbolProperty
        )
}
