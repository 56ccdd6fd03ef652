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

        if (tebUser.isLoggedIn) {
            view.showLoading()
            view.showProgress()
            // The summary and the model portfolio returns are shown on their own. Both requests
            // run at once, so either may dismiss progress first.
            interactor.getInvestTargetSummaries()
                    .map(InvestmentItemMapper)
                    .subscribeDefaultThread()
                    .subscribe(InvestmentObserver(view, this), ErrorConsumer<Unit>(view))

            interactor.getModelPortfolioReturns()
                    .subscribeDefaultThread()
                    .subscribe(PortfolioObserver(view, this), ErrorConsumer<Unit>(view))
        } else {
            view.showNotLoggedIn()
        }

    }
}
