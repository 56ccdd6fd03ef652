/*
 * Supplies the investment target service, built on the shared request client, to components that
 * include this module.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import e.a.a.c.d.investment.InvestmentTargetService
import com.mirovel.android.tebyatirim.config.TebRequestClient
import dagger.Module
import dagger.Provides

@Module
class MyPageModule {

    @Provides
    fun provideInteractor(
        requestHandler: TebRequestClient
    ): InvestmentTargetService = InvestmentTargetService(requestHandler)
}
