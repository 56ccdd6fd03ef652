/*
 * Dagger module that builds the investment target service from the shared request client.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import e.a.a.c.d.investment.InvestmentTargetService
import com.mirovel.android.tebyatirim.config.TebRequestClient
import dagger.Provides

class MyPageInteractorModule {
    @Provides
    fun provideInteractor(requestHandler: TebRequestClient): InvestmentTargetService {
        return InvestmentTargetService(requestHandler)
    }
}
