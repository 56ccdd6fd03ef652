package com.mirovel.android.tebyatirim.modules.mypage

import e.a.a.c.d.investment.InvestmentTargetService
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.SessionState

class MyPageDataPresenter constructor(internal val view: MyPageView,
                                      private val interactor: InvestmentTargetService,
                                      private val tebUser: SessionState) {

    /**
     * Logged-out users only get showNotLoggedIn, and no request is made.
     */
    fun load() {

        if (tebUser.isLoggedIn()) {
            view.showLoading()
            view.showProgress()
            // At most two summaries are taken, and each is shown on its own. Both requests run at
            // once, so either may dismiss progress first.
            interactor.getInvestTargetSummaries()
                    .take(2)
                    .map(InvestmentItemMapper)
                    .subscribeDefaultThread()
                    .subscribe(InvestmentObserver(view, this), ErrorConsumer(view))

            interactor.getModelPortfolioReturns()
                    .subscribeDefaultThread()
                    .subscribe(PortfolioObserver(view, this), ErrorConsumer(view))
        } else {
            view.showNotLoggedIn()
        }

    }
}
