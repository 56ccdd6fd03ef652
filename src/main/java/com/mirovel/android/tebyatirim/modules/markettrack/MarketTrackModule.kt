/*
 * Dagger module that gives each injection a new MarketWatchRxAdapter, because the provider has no
 * scope.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import dagger.Module
import dagger.Provides

@Module
class MarketTrackModule {
    @Provides
    fun provideMarketWatchRxAdapter(): MarketWatchRxAdapter {
        return MarketWatchRxAdapter()
    }
}
