/*
 * An investment summary section made of a clickable title and an inner StateLayout. That layout
 * switches between progress, a comparison chart and a message panel. A presenter is created lazily
 * and fed this view. Each page resume puts up progress and calls load, and the presenter then
 * drives the state through the MyPageView callbacks. showNotLoggedIn hides the title and the state
 * area together, and showLoading brings both back with the content showing.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.resources2.service.request.ResponseStatus
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.investment.PortfolioComparisonChartView
import com.mirovel.android.tebyatirim.modules.modelportfolio.ModelPortfolioComparisonItem
import com.mirovel.android.tebyatirim.modules.research.ResearchActivity
import com.mirovel.android.tebyatirim.uikit.StatusType
import cv.StateLayout

/**
 * The class extends StateLayout but switches states only on the inner stateLayout bound from the
 * inflated layout.
 */
class MyPageInvestmentSummaryView(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StateLayout(context, attrs, defStyleAttr), MyPageActions, MyPageView {

    private val linearLayoutTitleContainer: LinearLayout by bindView(R.id.rowMyPageInvestmentSummary_linearLayout_titleContainer)

    private val stateLayout: StateLayout by bindView(R.id.rowMyPageInvestmentSummary_stateLayout)
    private val comparisonChartView: PortfolioComparisonChartView by bindView(R.id.rowMyPageInvestmentSummary_comparisonChartView)

    /**
     * Lazy, so the presenter is only built when onPageResume first calls load.
     */
    private val presenterLazy: Lazy<MyPageDataPresenter> = lazy {
        MyPageViewComponentImpl.builder()
                .setViewModule(this)
                .convert(ServiceLocator.component)
                .source.get()
    }
    private val presenter by presenterLazy

    init {
        inflateChild(R.layout.row_mypage_investment_summary, attachToRoot = true)

        // Tapping the title opens the research screen.
        linearLayoutTitleContainer.setOnClickListener {
            context.startActivity(ResearchActivity.createIntent(context, false))
        }

        // Progress is shown from construction until the presenter reports data or an error.
        stateLayout.showProgress()
    }

    override fun showPageData(item: InvestmentSummaryItem) {
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    /**
     * Ending progress means showing the content, which holds the chart.
     */
    override fun dismissProgress() {
        stateLayout.showContent()
    }

    /**
     * handleError, showServiceError and showMessage all swap the content for the message panel.
     * The first two turn the error into text through ExceptionMessages.
     */
    override fun handleError(throwable: Throwable) {
        stateLayout.showMessage().setMessageText(ExceptionMessages.describeThrowable(throwable))
    }

    override fun showServiceError(status: ResponseStatus) {
        stateLayout.showMessage().setMessageText(ExceptionMessages.describeResponse(status))
    }

    /**
     * post defers setData to a later turn of the UI thread's message queue, after work already
     * queued, such as a pending layout pass.
     */
    override fun showPortfolios(portfolioComparisonList: List<ModelPortfolioComparisonItem>) {
        comparisonChartView.post {
            comparisonChartView.setData(portfolioComparisonList)
        }
    }

    override fun showMessage(message: String, statusType: StatusType?) {
        stateLayout.showMessage().setMessageText(message)
    }

    /**
     * Hides both the title and the state area. showLoading is the only path shown here that makes
     * them visible again.
     */
    override fun showNotLoggedIn() {
        linearLayoutTitleContainer.setGone()
        stateLayout.setGone()
    }


    /**
     * Progress goes up before load, so earlier content is covered until the presenter answers.
     */
    override fun onPageResume() {
        stateLayout.showProgress()
        presenter.load()
    }

    override fun onPagePause() {
    }

    /**
     * Despite its name, this shows the content state rather than progress, after making the title
     * and state area visible again.
     */
    override fun showLoading() {
        linearLayoutTitleContainer.setVisible()
        stateLayout.setVisible()
        stateLayout.showContent()
    }
}
