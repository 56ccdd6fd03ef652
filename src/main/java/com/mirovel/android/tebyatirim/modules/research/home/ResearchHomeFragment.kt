package com.mirovel.android.tebyatirim.modules.research.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.OrderSource
import app.storage.isConfigEnabled
import app.storage.native
import app.symbolsearch.contract.BaseActivity
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.showAlertDialog
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.EconomicalCalenderActivity
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.EconomicalCalenderDropDown
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivitydetail.EconomicalCalenderDetailActivity
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.research.ResearchView
import com.mirovel.android.tebyatirim.modules.research.home.filter.ResearchHomeFilterActivity
import com.mirovel.android.tebyatirim.modules.research.recommendation.RecommendationActivity
import com.mirovel.android.tebyatirim.modules.research.reportsdetail.ReportsDetailActivity
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity
import cv.StateLayout

class ResearchHomeFragment : BaseFragment(), HomeView {

    private val stateLayout: StateLayout by native(R.id.fragmentResearchHome_stateLayout)
    private val swipeRefreshLayout: SwipeRefreshLayout by native(R.id.fragmentResearchHome_swipeRefreshLayout)
    private val recyclerView: RecyclerView by native(R.id.fragmentResearchHome_recyclerView)

    private val adapter by lazy { ResearchHomeAdapter() }
    /**
     * Built on first use, with this fragment passed as its settings.
     */
    private val presenter by lazy {
        ResearchFactory.builder()
            .settings(this)
            .appComponent(ServiceLocator.instance.getComponent())
            .build()
            .get()
    }

    /**
     * The button reopens the filter screen rather than retrying the same query.
     */
    override fun showMessage(message: String) {
        stateLayout.showMessage().apply {
            setMessageText(message)
            setPositiveText("Tekrar Filtrele")
            setPositiveListener { showEmptyState() }
        }
    }

    /**
     * Skipped when detached. Only a successful filter result resets the presenter, and a failed or
     * cancelled result is ignored.
     */
    override fun showEmptyState() {
        if (activity != null) {
            startActivityForResultSingle(ResearchHomeFilterActivity.createIntent(context)).subscribe({
                presenter.reset()
            }, {
            })
        }
    }

    override fun showItems(items: List<ResearchHomeItem>) {
        swipeRefreshLayout.isRefreshing = false
        stateLayout.showContent()
        adapter.setItems(items)
    }

    /**
     * Refreshes and rebuilds the toolbar on both show and hide, not only when the page becomes
     * visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        presenter.refresh()
        updateFilterIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        stateLayout.showProgress()

        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }

        // Listeners are bound before loadInitial, so the first rendered rows already have their
        // actions.
        adapter.configure {
            bindActions(this)
        }

        presenter.loadInitial()
    }

    /**
     * A full-screen spinner shows only while nothing is listed. Otherwise the content stays and
     * the pull-to-refresh spinner is used instead.
     */
    override fun showLoading() {
        if (adapter.getItems().isEmpty()) {
            stateLayout.showProgress()
        } else {
            stateLayout.showContent()
            swipeRefreshLayout.isRefreshing = true
        }
    }

    /**
     * Errors with an empty list replace the screen with a retry message. With items already shown,
     * the list stays and a dialog offers the retry.
     */
    override fun showTitle(message: String) {
        swipeRefreshLayout.isRefreshing = false

        if (adapter.getItems().isEmpty()) {
            stateLayout.showMessage().apply {
                setMessageText(message)
                setPositiveText("Tekrar Dene")
                setPositiveListener { presenter.reset() }
            }
        } else {
            stateLayout.showContent()

            showAlertDialog(
                    message = message,
                    positiveText = "Tekrar Dene",
                    onPositiveClick = { presenter.reset() },
                    negativeText = "Kapat"
            )
        }
    }

    override fun getLayoutId() = R.layout.fragment_research_home

    private fun updateFilterIcon() {
        if (ServiceLocator.instance.getComponent().appConfig().isResearchFilterEnabled()) {
            (parentFragment as? ResearchView)?.resetToolbar()
            (parentFragment as? ResearchView)?.addToolbarAction(R.drawable.icon_filter) {
                // The filter icon only calls clearView here.
                presenter.clearView()
            }
        } else {
            (parentFragment as? ResearchView)?.clearToolbarActions()
        }
    }

    private fun bindActions(listeners: HomeListeners) {
        listeners.setOnCalendarRetry { presenter.refresh() }
        listeners.setOnShowMore { startActivity(EconomicalCalenderActivity.createIntent(context)) }
        listeners.setOnCalendarEntityClick {
            context?.let { context ->
                if (it.hasInfo()) {
                    startActivity(EconomicalCalenderDetailActivity.createIntent(context, it))
                }
            }
        }
        // The drop-down is anchored to the tapped image and told whether the item has children.
        listeners.setOnCalendarItemClick { calendarItem, imageView ->
            EconomicalCalenderDropDown(activity, calendarItem, calendarItem.hasChild()).showAtAnchor(imageView)
        }
        listeners.setOnErrorRetry { presenter.loadMore() }
        // With the config flag off, login comes first. After login the report is reopened by id,
        // which is empty when the item has no report entity.
        listeners.setOnReportClick { newsReportItem ->
            (context as? BaseActivity)?.let { baseActivity ->
                if (isConfigEnabled()) {
                    baseActivity.startActivity(ReportsDetailActivity.createIntentFromReport(baseActivity, newsReportItem))
                } else {
                    baseActivity.startActivityForResultSingle(LoginActivity.createIntent(baseActivity, true)).subscribe({
                        baseActivity.startActivity(ReportsDetailActivity.createIntentFromId(baseActivity, newsReportItem.reportEntity?.id.orEmpty()))
                    }, {
                    })
                }
            }
        }
        listeners.setOnRetry {
            // Nothing starts once the fragment is detached.
            if (context != null) {
                startActivity(Intent(activity, RecommendationActivity::class.java))
            }
        }
        listeners.setOnRecommendationClick {
            context?.let { context ->
                startActivity(NewOrderActivity.createIntent(context, it.symbol, BuySellType.BUY, orderSource = OrderSource.AGENDA_LAST_5_SUGGESTION_SINGLE_BUY))
            }
        }
        listeners.setOnRecommendationAction {
            context?.let { context ->
                startActivity(NewOrderActivity.createIntent(context, it.symbol, BuySellType.SELL, orderSource = OrderSource.AGENDA_LAST_5_SUGGESTION_SINGLE_SELL))
            }
        }
        // The dual recommendation always orders symbolFirst. isBuy picks both the side and the
        // matching order source.
        listeners.setOnRecommendationToggle { recommendation, isBuy ->
            context?.let { context ->
                startActivity(NewOrderActivity.createIntent(context, recommendation.symbolFirst, if (isBuy) BuySellType.BUY else BuySellType.SELL, orderSource = if (isBuy) OrderSource.AGENDA_LAST_5_SUGGESTION_DUAL_BUY else OrderSource.AGENDA_LAST_5_SUGGESTION_DUAL_SELL))
            }
        }
        listeners.setOnReportShare {
            context?.let { context ->
                startActivity(NewOrderActivity.createIntent(context, it.reportEntity?.symbol, type = BuySellType.BUY, orderSource = OrderSource.TEB_REPORT_LIST_BUY))
            }
        }
        listeners.setOnReportFavorite {
            context?.let { context ->
                startActivity(NewOrderActivity.createIntent(context, it.reportEntity?.symbol, type = BuySellType.SELL, orderSource = OrderSource.TEB_REPORT_LIST_SELL))
            }
        }
        // Opens symbol detail only when the report has a symbol.
        listeners.setOnReportDownload {
            context?.let { context ->
                it.reportEntity?.symbol?.apply {
                    startActivity(SymbolDetailActivity.createIntent(context, this))
                }
            }
        }
    }

    companion object {
        /**
         * The title is used for both FragmentInfo text fields, and no arguments bundle is passed.
         */
        fun newInstance(title: String): FragmentInfo {
            return FragmentInfo.create(title, title, ResearchHomeFragment::class.java, null)
        }
    }
}
