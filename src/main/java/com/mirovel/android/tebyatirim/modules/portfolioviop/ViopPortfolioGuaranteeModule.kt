/*
 * Dagger module that builds the guarantee interactor from the injected request client, creating a
 * new one for each injection.
 */
package com.mirovel.android.tebyatirim.modules.portfolioviop

import com.mirovel.android.tebyatirim.config.TebRequestClient
import dagger.Module
import dagger.Provides

@Module
class ViopPortfolioGuaranteeModule {

    @Provides
    fun provideInteractor(tebRequestHandler: TebRequestClient): ViopPortfolioGuaranteeInteractor {
        return ViopPortfolioGuaranteeInteractor(tebRequestHandler)
    }
}
