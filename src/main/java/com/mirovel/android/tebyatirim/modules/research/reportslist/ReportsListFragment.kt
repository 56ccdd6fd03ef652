/*
 * Shows a swipe-to-refresh list of reports and acts as the ReportListView for a
 * ReportListPresenter, which it builds lazily from a symbol and category unwrapped from its
 * arguments. onViewCreated sets up the toolbar, RecyclerView and refresh listener, then asks the
 * presenter for the initial load. The presenter calls back through showLoading, showReports,
 * showError and the navigation methods. Item taps open the report detail directly when
 * isConfigEnabled is true; otherwise they go through LoginActivity first. Inside
 * GlobalSearchActivity the fragment registers a secondCallback and clears it in onDestroyView. The
 * companion builds FragmentInfo entries whose argument Bundle carries the keys read here.
 */
package com.mirovel.android.tebyatirim.modules.research.reportslist

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.globalsearch.GlobalSearchActivity
import com.mirovel.android.tebyatirim.modules.globalsearch.GlobalSearchSymbolCallback
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.research.news.newslist.DetailMode
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportAdapter
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories
import com.mirovel.android.tebyatirim.modules.research.reportsdetail.ReportsDetailActivity
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.imageThemed
import app.ui.helpers.setGone
import app.ui.helpers.showAlertDialog
import app.common.OrderSource
import app.storage.getExtraOptional
import app.storage.bindView
import app.storage.isConfigEnabled
import org.parceler.Parcels
import theme.SwipeRefreshLayout

class ReportsListFragment : BaseFragment(), ReportListView {
    private val tebToolbar: TebToolbar by bindView(R.id.fragmentReportsList_toolbar)

    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.fragmentReportsList_swipeRefreshLayout)

    private val stateLayout: StateLayout by bindView(R.id.fragmentReportsList_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.fragmentReportsList_recyclerView)

    /**
     * Created on first use. Detail mode is SYMBOL_DETAIL when a symbol extra is present and NONE
     * otherwise. Load-more, buy, sell and symbol taps are forwarded to the presenter, and image
     * taps do nothing.
     */
    private val adapter: NewsReportAdapter by lazy {
        val optionalSymbol: Parcelable? = getExtraOptional<Parcelable>(EXTRAS_SYMBOL)
        NewsReportAdapter(
                if (optionalSymbol == null) DetailMode.NONE else DetailMode.SYMBOL_DETAIL,
                onLoadMoreListener = { presenter.loadMoreReports() },
                onItemClick = { reportItem ->
                    this@ReportsListFragment.context?.let { context ->
                        if (isConfigEnabled()) {
                            startActivity(
                                    ReportsDetailActivity.createIntentFromReport(
                                            context,
                                            reportItem
                                    )
                            )
                        } else {
                            // The single from the login activity drives the rest. On success it
                            // asks the presenter to refresh, then opens the detail by id. Errors
                            // go to an empty handler, so a failed or cancelled login does nothing.
                            startActivityForResultSingle(
                                    LoginActivity.createIntent(
                                            context,
                                            true
                                    )
                            )
                                    .subscribe({
                                        presenter.refreshReports()
                                        // An item whose reportEntity or id is null still starts
                                        // the detail activity, with an empty id.
                                        val reportId = reportItem.reportEntity?.id ?: ""
                                        startActivity(
                                                ReportsDetailActivity.createIntentFromId(
                                                        context,
                                                        reportId
                                                )
                                        )
                                    }, {})
                        }
                    }
                },
                onItemImageClick = {},
                onItemBuyClick = { presenter.buyNewsSymbol(it) },
                onItemSellClick = { presenter.sellNewsSymbol(it) },
                onSymbolClick = { presenter.showNewsSymbol(it) }
        )
    }

    /**
     * Symbol and category are each null when their extra is missing. The builder chain passes
     * both, plus this fragment as the view, and .source.get() yields the presenter.
     */
    private val presenter: ReportListPresenter by lazy {
        val symbol: Symbol? = getExtraOptional<Parcelable>(EXTRAS_SYMBOL)?.let { Parcels.unwrap<Symbol>(it) }
        val category: ReportsCategories? = getExtraOptional<Parcelable>(EXTRAS_REPORT_CATEGORY)?.let { Parcels.unwrap<ReportsCategories>(it) }
        ReportsListFactory.builder()
                .convert(ServiceLocator.component)
                .withView(this)
                .withCategory(category)
                .withSymbol(symbol)
                .source
                .get()
    }

    /**
     * Replaces all rows, shows content and stops the spinner. An empty list then swaps in the
     * warning message, using the presenter's empty text. In GlobalSearchActivity an empty list
     * stays a blank content view instead.
     */
    override fun showReports(newsReportList: List<NewsReportItem>) {
        adapter.setItems(newsReportList)
        stateLayout.showContent()
        refreshLayout.isRefreshing = false
        if (newsReportList.isEmpty() && activity !is GlobalSearchActivity) {
            stateLayout.showMessage()
                    .apply { setMessageText(presenter.getEmptyMessage()) }
                    .imageThemed(R.drawable.icon_warning_grey, R.drawable.icon_warning_black)
        }
    }

    override fun showTitle(title: String) {
        tebToolbar.setToolbarTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fixed title is what shows until the presenter calls showTitle.
        tebToolbar.setToolbarTitle("Raporlar Listesi")
        tebToolbar.setLeftIconToBack()
        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@ReportsListFragment.context)
            adapter = this@ReportsListFragment.adapter
        }
        refreshLayout.setOnRefreshListener {
            presenter.refreshReports()
        }

        // The toolbar stays visible only when the extra is exactly true. A bundle from
        // createFromBundle without this key leaves it null, so the toolbar is hidden.
        val showToolbar = getExtraOptional<Boolean>(EXTRAS_SHOW_TOOLBAR)
        if (showToolbar != true)
            tebToolbar.setGone()

        // The initial load runs after the RecyclerView has its adapter and the refresh listener is
        // set, so results land in an attached list.
        presenter.loadInitialReports()

        (activity as? GlobalSearchActivity)?.secondCallback =
                object : GlobalSearchSymbolCallback {
                    // Picking a search symbol restores the content view and hands the symbol to
                    // the presenter to reload against it.
                    override fun onSymbolClick(symbol: Symbol) {
                        stateLayout.showContent()
                        presenter.setSymbol(symbol)
                    }

                    // Clearing the search replaces the list with a fixed no-results message.
                    override fun onClear() {
                        stateLayout.showMessage()
                                .setMessageText("Aradığınız kelime için uygun sonuç bulunamadı")
                    }

                    // Dismissing the search empties the adapter without asking the presenter for
                    // anything.
                    override fun onDismiss() {
                        stateLayout.showContent()
                        adapter.setItems(ArrayList<NewsReportItem>())
                    }

                    override fun onRefresh() {
                        stateLayout.showContent()
                    }
                }
    }

    /**
     * Nothing opens if the fragment is detached.
     */
    override fun showSymbolDetail(symbol: Symbol) {
        this@ReportsListFragment.context?.let { context ->
            startActivity(
                    SymbolDetailActivity.createIntent(
                            context,
                            symbol
                    )
            )
        }
    }

    /**
     * The refresh spinner and the StateLayout progress view are shown together. showReports and
     * showError each turn the spinner off again.
     */
    override fun showLoading() {
        refreshLayout.isRefreshing = true
        stateLayout.showProgress()
    }

    /**
     * The error display depends on whether rows are already loaded. With rows present, they stay
     * visible and a dialog offers retry. With none, a full-screen message offers it. Both retry
     * paths call reloadReports.
     */
    override fun showError(message: String) {
        if (adapter.items.isNotEmpty()) {
            refreshLayout.isRefreshing = false
            stateLayout.showContent()
            showAlertDialog(
                    message = message,
                    positiveLabel = "Tekrar Dene",
                    onPositiveClicked = {
                        presenter.reloadReports()
                    },
                    negativeButton = "Kapat"
            )
        } else {
            refreshLayout.isRefreshing = false
            stateLayout.showMessage().apply {
                setMessageText(message)
                setPositiveText("Tekrar Dene")
                setPositiveListener {
                    presenter.reloadReports()
                }
            }
        }
    }

    override fun openOrderForm(
            symbol: Symbol,
            buySellType: BuySellType
    ) {
        // The order source follows the side: BUY maps to TEB_REPORT_LIST_BUY and any other type to
        // TEB_REPORT_LIST_SELL.
        doIfLoggedIn {
            context?.let { context ->
                startActivity(
                        NewOrderActivity.createIntent(
                                context,
                                symbol,
                                buySellType = buySellType,
                                fromPageType = if (buySellType == BuySellType.BUY) OrderSource.TEB_REPORT_LIST_BUY else OrderSource.TEB_REPORT_LIST_SELL
                        )
                )
            }
        }
    }

    /**
     * Cleared before super so the activity keeps no callback that touches this fragment's views
     * after they are gone.
     */
    override fun onDestroyView() {
        (activity as? GlobalSearchActivity)?.secondCallback = null
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_reports_list

    
    companion object Factory {
        /**
         * The tag and the title both come from bundle.toString(). The arguments are a new Bundle
         * filled by putAll, so replacing entries in the caller's bundle later does not change
         * them.
         */
        fun createFromBundle(bundle: Bundle): FragmentInfo {
            return FragmentInfo.create(
                    "ReportList${bundle}",
                    bundle.toString(),
                    ReportsListFragment::class.java,
                    Bundle().apply { putAll(bundle) }
            )
        }

        fun create(
                symbol: Symbol? = null,
                title: String = "Raporlar",
                categories: ReportsCategories? = null,
                showToolbar: Boolean = true
        ): FragmentInfo {
            // The tag joins the category name and symbol displayCode, and a null one prints as
            // "null". With no category and displayCode "ABC", the tag becomes "ReportListnullABC".
            return FragmentInfo.create(
                    "ReportList${categories?.name}${symbol?.displayCode}",
                    title,
                    ReportsListFragment::class.java,
                    Bundle().apply {
                        // Symbol and category are written only when non-null, so the lazy readers
                        // see null for missing ones. showToolbar is always written.
                        symbol?.let { putParcelable(EXTRAS_SYMBOL, Parcels.wrap(symbol)) }
                        categories?.let {
                            putParcelable(
                                    EXTRAS_REPORT_CATEGORY,
                                    Parcels.wrap(categories)
                            )
                        }
                        putBoolean(EXTRAS_SHOW_TOOLBAR, showToolbar)
                    }
            )
        }

        /**
         * The same keys are written by create and read by the adapter, presenter and
         * onViewCreated.
         */
        const val EXTRAS_SYMBOL: String = "EXTRAS_SYMBOL"

        const val EXTRAS_REPORT_CATEGORY: String = "EXTRAS_REPORT_CATEGORY"

        const val EXTRAS_SHOW_TOOLBAR: String = "EXTRAS_SHOW_TOOLBAR"

    }
}
