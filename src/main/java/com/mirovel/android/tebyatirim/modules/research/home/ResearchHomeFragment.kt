/*
 * Shows the research home list: a presenter built from the service locator drives the screen
 * through the HomeView callbacks. The fragment switches a StateLayout between progress, content
 * and message screens, and uses a SwipeRefreshLayout to show refresh progress. onViewCreated wires
 * the RecyclerView, binds the adapter's listener config to presenter calls and navigation, and
 * then asks for the first load. Visibility changes trigger a refresh and rebuild the parent's
 * toolbar filter action. Many item clicks open a new buy or sell order, each tagged with its own
 * order source.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.OrderSource
import app.storage.isConfigEnabled
import app.storage.bindView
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

    /**
     * Views are resolved from the layout named by getLayoutId.
     */
    private val stateLayout: StateLayout by bindView(R.id.fragmentResearchHome_stateLayout)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.fragmentResearchHome_swipeRefreshLayout)
    private val recyclerView: RecyclerView by bindView(R.id.fragmentResearchHome_recyclerView)

    /**
     * The adapter's items decide whether loading and errors replace the whole screen or appear
     * over content already shown.
     */
    private val adapter by lazy { ResearchAdapter() }
    /**
     * Built lazily on first access with this fragment as its view, so whichever of onViewCreated
     * or setUserVisibleHint runs first creates it.
     */
    private val presenter by lazy {
        ResearchFactory.builder()
            .setView(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    /**
     * The button reopens the filter screen through showEmptyState instead of retrying the same
     * request.
     */
    override fun showMessage(message: String) {
        stateLayout.showMessage().apply {
            setMessageText(message)
            setPositiveText("Tekrar Filtrele")
            setPositiveListener { showEmptyState() }
        }
    }

    /**
     * Opens the filter activity for a result and resets the presenter on success; errors are
     * ignored. The activity check skips this when the fragment is detached.
     */
    override fun showEmptyState() {
        if (activity != null) {
            startActivityForResultSingle(ResearchHomeFilterActivity.createIntent(requireContext())).subscribe({
                presenter.reset()
            }, {
            })
        }
    }

    /**
     * The swipe spinner is stopped before the items are swapped, so a pull refresh that ends in
     * data clears both indicators.
     */
    override fun showItems(items: List<ResearchHomeItem>) {
        swipeRefreshLayout.isRefreshing = false
        stateLayout.showContent()
        adapter.items = items
    }

    /**
     * Runs on every visibility change, both to visible and to hidden, refreshing data and
     * rebuilding the toolbar action.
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

        // The full-screen progress stays until the presenter reports items or a message.
        stateLayout.showProgress()

        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }

        // Listeners are bound before loadInitial, so rows from the first result already route
        // their clicks here.
        bindActions(adapter.config)

        presenter.loadInitial()
    }

    /**
     * With no items the full progress view covers the screen. With items, content stays visible
     * and only the swipe spinner runs, for example during a pull refresh over a filled list.
     */
    override fun showLoading() {
        if (adapter.items.isEmpty()) {
            stateLayout.showProgress()
        } else {
            stateLayout.showContent()
            swipeRefreshLayout.isRefreshing = true
        }
    }

    /**
     * Error path. An empty list gets a full-screen message whose retry resets the presenter. A
     * filled list keeps its content and shows a dialog offering the same reset, plus a close
     * button.
     */
    override fun showTitle(message: String) {
        swipeRefreshLayout.isRefreshing = false

        if (adapter.items.isEmpty()) {
            stateLayout.showMessage().apply {
                setMessageText(message)
                setPositiveText("Tekrar Dene")
                setPositiveListener { presenter.reset() }
            }
        } else {
            stateLayout.showContent()

            showAlertDialog(
                    message = message,
                    positiveLabel = "Tekrar Dene",
                    onPositiveClicked = { presenter.reset() },
                    negativeButton = "Kapat"
            )
        }
    }

    override fun getLayoutId() = R.layout.fragment_research_home

    /**
     * When the config flag is on, the parent's toolbar is reset and a filter icon is added whose
     * click calls clearView. Otherwise all toolbar actions are cleared. Nothing happens if the
     * parent is not a ResearchView.
     */
    private fun updateFilterIcon() {
        if (isConfigEnabled()) {
            (parentFragment as? ResearchView)?.resetToolbar()
            (parentFragment as? ResearchView)?.addToolbarAction(R.drawable.icon_filter) {
                presenter.clearView()
            }
        } else {
            (parentFragment as? ResearchView)?.clearToolbarActions()
        }
    }

    /**
     * Fills the adapter's listener holder. Most lambdas check context or activity first, because
     * clicks can arrive after the fragment detaches.
     */
    private fun bindActions(listeners: HomeListeners) {
        listeners.onCalendarRetry = { presenter.refresh() }
        // Reaching the list end calls refresh, while the error row's retry calls loadMore.
        listeners.onBottomReached = { presenter.refresh() }
        listeners.onShowMore = { startActivity(EconomicalCalenderActivity.createIntent(context)) }
        listeners.onCalendarEntityClick = {
            context?.let { context ->
                if (it.hasInfo()) {
                    startActivity(EconomicalCalenderDetailActivity.createIntent(context, it))
                }
            }
        }
        // The drop-down is anchored to the tapped image and is told whether the item has children.
        listeners.onCalendarItemClick = { calendarItem, imageView ->
            EconomicalCalenderDropDown(activity, calendarItem, calendarItem.hasChild()).showAtAnchor(imageView)
        }
        listeners.onErrorRetry = { presenter.loadMore() }
        // Needs the host to be a BaseActivity. With the config flag on, the detail opens from the
        // full report item. Otherwise login is started for a result, and on success the detail
        // opens by id, which becomes an empty string when the entity or id is null.
        listeners.onReportClick = { newsReportItem ->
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
        listeners.onRetry = {
            if (context != null) {
                startActivity(Intent(activity, RecommendationActivity::class.java))
            }
        }
        // A single recommendation maps a click to BUY and the action to SELL, each with its own
        // order source.
        listeners.onRecommendationClick = {
            context?.let { context ->
                startActivity(NewOrderActivity.createIntent(context, it.symbol, BuySellType.BUY, fromPageType = OrderSource.AGENDA_LAST_5_SUGGESTION_SINGLE_BUY))
            }
        }
        listeners.onRecommendationAction = {
            context?.let { context ->
                startActivity(NewOrderActivity.createIntent(context, it.symbol, BuySellType.SELL, fromPageType = OrderSource.AGENDA_LAST_5_SUGGESTION_SINGLE_SELL))
            }
        }
        // isBuy picks both the side and the source, using symbolFirst. For example, isBuy=false
        // gives SELL with AGENDA_LAST_5_SUGGESTION_DUAL_SELL.
        listeners.onRecommendationToggle = { recommendation, isBuy ->
            context?.let { context ->
                startActivity(NewOrderActivity.createIntent(context, recommendation.symbolFirst, if (isBuy) BuySellType.BUY else BuySellType.SELL, fromPageType = if (isBuy) OrderSource.AGENDA_LAST_5_SUGGESTION_DUAL_BUY else OrderSource.AGENDA_LAST_5_SUGGESTION_DUAL_SELL))
            }
        }
        // Opens a buy order for the report's symbol, which may be null; onReportFavorite opens the
        // matching sell order.
        listeners.onReportShare = {
            context?.let { context ->
                startActivity(NewOrderActivity.createIntent(context, it.reportEntity?.symbol, buySellType = BuySellType.BUY, fromPageType = OrderSource.TEB_REPORT_LIST_BUY))
            }
        }
        listeners.onReportFavorite = {
            context?.let { context ->
                startActivity(NewOrderActivity.createIntent(context, it.reportEntity?.symbol, buySellType = BuySellType.SELL, fromPageType = OrderSource.TEB_REPORT_LIST_SELL))
            }
        }
        // Symbol detail opens only when the report has a symbol; inside apply, this is that
        // symbol.
        listeners.onReportDownload = {
            context?.let { context ->
                it.reportEntity?.symbol?.apply {
                    startActivity(SymbolDetailActivity.createIntent(context, this))
                }
            }
        }
    }

    companion object {
        /**
         * The title is passed as both of the first two FragmentInfo values, and the last value is
         * null.
         */
        fun newInstance(title: String): FragmentInfo {
            return FragmentInfo.create(title, title, ResearchHomeFragment::class.java, null)
        }
    }
}
