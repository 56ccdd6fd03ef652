/*
 * Builds an InvestmentTargetService around the given TebRequestClient, with a new instance on each
 * call.
 */
package com.mirovel.android.tebyatirim.modules.investment

import e.a.a.c.d.investment.InvestmentTargetService
import com.mirovel.android.tebyatirim.config.TebRequestClient

class InvestmentTargetServiceModule {

  fun provideInvestmentTargetService(requestHandler: TebRequestClient): InvestmentTargetService {
    return InvestmentTargetService(requestHandler)
  }
}
