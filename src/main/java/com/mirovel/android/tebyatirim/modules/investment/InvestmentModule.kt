/*
 * Builds the investment target service around the given request client, creating a new instance on
 * each call.
 */
package com.mirovel.android.tebyatirim.modules.investment

import e.a.a.c.d.investment.InvestmentTargetService
import com.mirovel.android.tebyatirim.config.TebRequestClient

class InvestmentModule {

    fun provideInteractor(requestHandler: TebRequestClient): InvestmentTargetService {
        return InvestmentTargetService(requestHandler)
    }
}
