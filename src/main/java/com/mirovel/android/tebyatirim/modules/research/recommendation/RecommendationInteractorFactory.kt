/*
 * Creates a RecommendationInteractor from a request client, a symbol lookup and a session, passing
 * each argument straight to its constructor with no other setup.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import app.resources2.symbol.SymbolProperty
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient

class RecommendationInteractorFactory {
    fun createInteractor(tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty, tebUser: SessionState): RecommendationInteractor {
        return RecommendationInteractor(tebRequestHandler, symbolProperty, tebUser)
    }
}
