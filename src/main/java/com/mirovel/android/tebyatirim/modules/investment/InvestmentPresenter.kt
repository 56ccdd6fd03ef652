/*
 * Presenter for the investment target screen: it loads the target and monthly portfolio history
 * through the target service, turns them into one chart page and passes the formatted values to
 * the view. loadedData caches a result for the user recorded in lastUserId, so reload shows it
 * again without a request while that user stays logged in; reset and refreshTargets drop it.
 * target, minValue and maxValue are filled only by a successful load, which gates cancelTarget and
 * refreshProgress.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.annotation.SuppressLint
import e.a.a.c.d.investment.InvestmentTargetService
import app.resources2.property.PortalProperty
import app.resources2.model.number.FNumber
import app.storage.formatNumber
import app.symbolsearch.contract.SearchView
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.wrapOrFallback
import app.ui.helpers.getMonthName
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import io.reactivex.Single
import io.reactivex.functions.Consumer
import kotlin.math.roundToInt

class InvestmentPresenter(viewable: TargetInvestmentView, private val interactor: InvestmentTargetService, private val portalProperty: PortalProperty, private val tebUser: SessionState) {

    private val view: TargetInvestmentView = viewable

    /**
     * Symbol code of the user whose data sits in loadedData; it is compared before the cache is
     * reused.
     */
    private var lastUserId: String = ""

    private var target: InvestmentTarget? = null

    private var minValue: Int? = null
    private var maxValue: Int? = null
    private var loadedData: Pair<InvestmentTarget, List<InvestmentPortfolio>>? = null

    /**
     * Does nothing until a load has set target; on success, SuccessConsumer triggers a full
     * reload.
     */
    fun cancelTarget() {
        if (target != null)
            interactor
                    .deleteTarget()
                    .defaultThread()
                    .subscribe(SuccessConsumer(view, this), ErrorConsumer<Unit>(view))
    }

    fun refreshProgress() {
        // All three values come from the last successful load; before that, or after reset,
        // nothing is shown.
        if (target != null && minValue != null && maxValue != null)
            view.showTargetProgress(target!!.targetIncome, minValue!!, maxValue!!)
    }

    /**
     * Reuses cached data when possible and shows the lighter progress indicator only if it must
     * fetch.
     */
    fun reload() {
        loadData(false)
    }

    /**
     * Clearing the cache first forces a fetch, which is shown with the loading indicator.
     */
    fun refreshTargets() {
        reset()
        loadData(true)
    }

    fun confirmCancel() {
        view.showCancelWarning("Mevcut hedefiniz iptal edilecektir.")
    }

    fun reset() {
        target = null
        minValue = null
        maxValue = null
        loadedData = null
    }

    @SuppressLint("CheckResult")
    private fun loadData(indicator: Boolean) {
        if (tebUser.isLoggedIn) {

            // Cached data is reused only while the same user is logged in
            val sharedSrc: Single<Pair<InvestmentTarget, List<InvestmentPortfolio>>> =
                    loadedData.takeIf { it != null && tebUser.symbolCode == lastUserId }
                            ?.let { Single.just(it) }
                            ?: run {
                                // Only a real fetch shows an indicator; cached data is emitted at
                                // once without one.
                                if (indicator) view.showLoading()
                                else view.showProgress()
                                interactor
                                        .getInvestTargets()
                                        .doOnSuccess { loadedData = it }
                            }

            // The user code is recorded before subscribing, and stays unchanged when symbolCode is
            // null.
            tebUser.symbolCode?.let { lastUserId = it }

            // Each portfolio month becomes one bar of cumulative target, total and realized
            // income, and all of the bars go into a single chart page.
            val parserSrc: Single<Pair<InvestmentTarget, List<TargetBarItem>>> =
                    sharedSrc.map<Pair<InvestmentTarget, List<TargetBarItem>>> { pair ->
                        val cumulativeData = mutableListOf<InvestmentPortfolioBarChartItem>()
                        val uniqueDates = mutableListOf<InvestmentPortfolioBarChartItem>()
                        pair.second.forEach {
                            cumulativeData.add(InvestmentPortfolioBarChartItem(it.targetIncomeCumulative, it.totalIncomeCumulative, it.totalActualIncomeCumulative, it.monthDate))
                            uniqueDates.add(InvestmentPortfolioBarChartItem(it.targetPortfolioCumulative, it.stockPortfolioAverage + it.viopPortfolioAverage, 0.0, it.monthDate))
                        }
                        pair.first to mutableListOf<TargetBarItem>().apply {
                            add(TargetBarItem("Toplam Kar-Zarar"
                                    , "Toplam"
                                    , "Realize"
                                    , "Hedeflenen"
                                    , portalProperty.labels.getLabel("total_profit_loss_info")
                                    , cumulativeData))
                        }
                    }
                            .doOnSuccess {
                                // These fields are set upstream of the view callback, so
                                // refreshProgress and cancelTarget work once data is on screen.
                                target = it.first
                                minValue = it.first.targetNo
                                maxValue = it.first.targetEndDate.month
                            }
                            .retry(2)

            // Because of retry(2), a failure while fetching or parsing is retried up to two more
            // times before it reaches the error handler below.
            parserSrc
                    .defaultThread()
                    .subscribe({
                        view.dismissProgress()
                        // Falls back to the first category if targetNo is unknown; currentTarget
                        // is rounded, so 1234.6 becomes 1235 in both text forms.
                        view.showInvestmentData(
                                wrapOrFallback(FNumber.create(it.first.targetIncome).toStringIntegerTR(), prefix = "\u20BA"),
                                InvestmentCategory.findById(it.first.targetNo).title,
                                "${it.first.targetEndDate.getMonthName()} ${it.first.targetEndDate.year}",
                                it.first.currentTarget.roundToInt().formatNumber(2, forceFraction = false),
                                "${it.first.currentTarget.roundToInt()}",
                                it.first.progressPercent,
                                InvestmentCategory.findById(it.first.targetNo).icon,
                                FNumber.create(it.first.totalIncomeCumulative.roundToInt().toString()).toStringIntegerTR(),
                                it.second
                        )
                    },
                            { throwable ->
                                view.dismissProgress()
                                // An empty-content error also drops the cache so the next reload
                                // fetches again; all other errors go to the view's handler.
                                when (throwable) {
                                    is ContentEmptyException -> {
                                        loadedData = null
                                        view.showEmptyState()
                                    }
                                    else -> view.handleError(throwable)
                                }
                            })
        } else {
            // Signed-out users only get the login prompt; nothing is loaded or cached.
            view.showLoginRequired()
        }
    }

    class SuccessConsumer<T>(private val view: SearchView, private val presenter: InvestmentPresenter) : Consumer<T> {

        /**
         * After the delete succeeds, it dismisses the progress indicator, then clears and reloads
         * the presenter's data.
         */
        override fun accept(t: T) {
            view.dismissProgress()
            presenter.refreshTargets()
        }
    }

}
