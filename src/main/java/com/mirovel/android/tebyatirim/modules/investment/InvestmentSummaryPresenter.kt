/*
 * Loads the investment summary for a logged-in session and pushes it to the page view, or asks for
 * login otherwise. Two independent requests run side by side: target summaries, which become an
 * InvestmentSummaryItem, and model portfolio returns, which go to the comparison chart.
 */
package com.mirovel.android.tebyatirim.modules.investment

import io.reactivex.functions.Consumer
import e.a.a.c.d.investment.InvestmentTargetService
import app.resources2.model.number.FNumber
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import com.mirovel.android.tebyatirim.config.SessionState

class InvestmentSummaryPresenter(private val viewable: InvestmentSummaryPageView, private val interactor: InvestmentTargetService, private val tebUser: SessionState) {

  fun loadData() {
    if (tebUser.isLoggedIn) {
      viewable.showProgress()

      // retry(2) resubscribes up to two more times on error, so the request can be sent three
      // times in all before ErrorConsumer sees the failure.
      val summary = interactor.getInvestTargetSummaries()
          .retry(2)
          .map {
            // An empty field becomes "0", and any other text is parsed by FNumber and turned back
            // into a string.
            val stockWeekly = if (it.stockWeekly == "") "0" else FNumber.create(it.stockWeekly).toString()
            val stockMonthly = if (it.stockMonthly == "") "0" else FNumber.create(it.stockMonthly).toString()
            val stockAnnualy = if (it.stockAnnualy == "") "0" else FNumber.create(it.stockAnnualy).toString()

            val viopWeekly = if (it.viopWeekly == "") "0" else FNumber.create(it.viopWeekly).toString()
            val viopMonthly = if (it.viopMonthly == "") "0" else FNumber.create(it.viopMonthly).toString()
            val viopAnnualy = if (it.viopAnnualy == "") "0" else FNumber.create(it.viopAnnualy).toString()

            InvestmentSummaryItem(stockWeekly, stockMonthly, stockAnnualy, viopWeekly, viopMonthly, viopAnnualy)
          }

       summary.defaultThread()
          .subscribe(Consumer {
            // Each of the two results dismisses progress on its own, so the overlay goes away with
            // whichever reply comes first.
            viewable.dismissProgress()
            viewable.showSummary(it)
          }, ErrorConsumer<Unit>(viewable))

      // Unlike the summary request, this request is not retried.
      val comparison=interactor.getModelPortfolioReturns()

      comparison
          .defaultThread()
          .subscribe(Consumer {
            viewable.dismissProgress()
            viewable.showPortfolioComparison(it)
          }, ErrorConsumer<Unit>(viewable))

    } else {
      viewable.showLoginRequired()
    }
  }
}
