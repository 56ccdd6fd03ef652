package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.common.data.investment.InvestmentTargetInteractor
import com.mirovel.android.tebyatirim.config.TebRequestClient
import dagger.Module
import dagger.Provides

@Module
class MyPageModule {

    /**
     * Unscoped, so every injection gets a new InvestmentTargetInteractor.
     */
    @Provides
    fun provideInteractor(
        requestHandler: TebRequestClient
    ): InvestmentTargetInteractor = InvestmentTargetInteractor(requestHandler)
}
