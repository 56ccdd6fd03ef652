/*
 * Shows symbol data rows for either a market or a named page, in a list or a three-column grid,
 * and routes row actions to other screens or to the presenter. The presenter is built lazily from
 * the fragment arguments and calls back through the SymbolListView methods to push items, column
 * choices, details, banners and messages. Switching between list and grid rebuilds the
 * RecyclerView setup and tells the parent fragment or activity which toggle icon to show. Page
 * selection resumes the presenter and picks the saved layout, while hiding the page releases it
 * and collapses any expanded rows.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.symbolsearch.contract.BaseFragment
import app.storage.bindOptionalView
import app.storage.bindView
import app.storage.getExtra
import app.common.OrderSource
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.showTebBanner
import app.resources2.logging.Logger
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.Market
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.alert.alertsetup.AddAlertActivity
import com.mirovel.android.tebyatirim.modules.license.LicenseListActivity
import com.mirovel.android.tebyatirim.modules.markettrack.MarketTrackCallbacks
import com.mirovel.android.tebyatirim.modules.mypageeditsymbol.MyPageEditSymbolActivity
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity
import com.mirovel.android.tebyatirim.uikit.ColumnSelectView
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout
import io.reactivex.functions.Consumer
import org.parceler.Parcels
import theme.RelativeLayout
import theme.TextView

class SymbolDataListFragment : BaseFragment(), SymbolListView, SymbolDataItemListener {
//    Views
    private val stateLayout by bindView<StateLayout>(R.id.fragmentSymbolDataList_stateLayout)
    private val recyclerView by bindView<RecyclerView>(R.id.fragmentSymbolDataList_recyclerView)
    private val columnSelectView by bindView<ColumnSelectView>(R.id.fragmentSymbolDataList_columnSelectView)
    private val licenseLayout by bindView<RelativeLayout>(R.id.fragmentMarketWatch_linearLayout_licenseLayout)
    private val licenseDescriptionTextView by bindOptionalView<TextView>(R.id.fragmentMarketWatch_textView_licenseDescription)

    /**
     * Null when the fragment was made by createForMyPage, because only createForMarket puts
     * "EXTRAS_MARKET" into the arguments.
     */
    private val market: Market? by lazy { Parcels.unwrap<Market>(arguments?.getParcelable<Parcelable>("EXTRAS_MARKET")) }
    private val myPageTitle: String? by lazy { arguments?.getString("EXTRAS_MYPAGE") }

    /**
     * Built on first access. For a market page the search text is null, and for a named page the
     * market is null. Auto refresh follows the widget flag, which defaults to false.
     */
    private val presenter: SymbolListPresenter by lazy {
        SymbolListFactory.newBuilder()
                .withMarket(market)
                .withSearchText(myPageTitle)
                .withAutoRefresh(getExtra("EXTRAS_FROM_MY_PAGE_WIDGET", false))
                .withDataSource(this)
                .withLifecycleOwner(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    /**
     * Both layout managers are kept as fields, so each mode switch reuses the same instance
     * instead of making a new one.
     */
    private val gridLayoutManager = GridLayoutManager(context, 3)
    private val linearLayoutManager = LinearLayoutManager(context)
    private val adapter = SymbolDataAdapter(this)
    private val itemDecoration = SymbolSpacingDecoration(7)

    override fun getLayoutId() = R.layout.fragment_symbol_data_list

    fun setDisplayMode(displayMode: String) {
        // Only the exact string "GRID" selects the grid; any other value, including "grid",
        // selects the list. The value is then handed to the presenter.
        if (displayMode == "GRID") showEmptyState() else hideLoading()
        presenter.setDisplayMode(displayMode)
    }

    override fun showSymbolDataItems(symbolList: List<SymbolDataItem>) {
        // The items go to the adapter before the state layout leaves its progress or message
        // state, so the content appears already filled.
        adapter.setItems(symbolList)
        stateLayout.showContent()
    }

    override fun showErrorMessage(message: String) {
        // The text view is optional; when it is absent from the layout, the layout is still shown
        // but the message is dropped.
        licenseLayout.setVisible()
        licenseDescriptionTextView?.text = message
    }

    override fun onPageHidden() {
        super.onPageHidden()
        // Releases the presenter, clears the adapter's current selection, then collapses each row.
        presenter.release()
        adapter.deselectCurrentHolder()
        // Only the children attached at this moment are reached; any child whose holder is not a
        // SymbolDataBaseHolder is skipped.
        for (index in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildAt(index)
            val holder = recyclerView.getChildViewHolder(view) as? SymbolDataBaseHolder
            holder?.collapseDetail(true)
        }
    }

    override fun onDestroyView() {
        // Polling is stopped before the view is torn down.
        presenter.stopPolling()
        super.onDestroyView()
    }

    override fun dismissProgress() = stateLayout.showContent()

    /**
     * Only hides the license layout; the state layout is not changed here.
     */
    override fun showLoading() = licenseLayout.setGone()

    override fun hideLoading() {
        // Clearing the manager and adapter first drops the views laid out for the previous mode,
        // so rows are created again for the new viewMode once the adapter is set back.
        recyclerView.layoutManager = null
        recyclerView.adapter = null
        recyclerView.layoutManager = linearLayoutManager
        // The list uses no spacing decoration, so any one added by the grid mode is removed.
        recyclerView.removeItemDecoration(itemDecoration)
        adapter.viewMode = SymbolDataAdapter.LayoutMode.LIST
        recyclerView.adapter = adapter

        // The grid icon is passed while the list is shown. Both the parent fragment and the
        // activity are told, each only if it implements MarketTrackCallbacks.
        val parent = parentFragment
        (parent as? MarketTrackCallbacks)?.onPageSelected(R.drawable.icon_grid_dark)
        (activity as? MarketTrackCallbacks)?.onPageSelected(R.drawable.icon_grid_dark)
        columnSelectView.setVisible()
    }

    override fun showProgress() = stateLayout.showProgress()

    override fun onItemAlertRequested(symbolDataItem: SymbolDataItem) = openSymbolDetail(symbolDataItem)

    @SuppressLint("CheckResult")
    override fun onItemRemoveRequested(symbolDataItem: SymbolDataItem) {
        // Opens a BUY order for the row, tagged as a watch-list buy, through doIfLoggedIn.
        runAfterLogin {
            activity?.let { startActivity(NewOrderActivity.createIntent(it, symbolDataItem, BuySellType.BUY, fromPageType = OrderSource.WATCH_LIST_BUY)) }
        }
    }

    override fun onItemDetailRequested(symbolDataItem: SymbolDataItem) = presenter.showAlarmDialog(symbolDataItem)

    override fun onSelected() {
        super.onSelected()
        val parent = parentFragment
        (parent as? MarketTrackCallbacks)?.onCreateList()
        (activity as? MarketTrackCallbacks)?.onCreateList()
        // A saved mode equal to "LIST" gives the list; any other value, including null, gives the
        // grid. The layout is set before the presenter resumes.
        if (presenter.savedDisplayMode == SymbolDataAdapter.LayoutMode.LIST.name) hideLoading() else showEmptyState()
        presenter.resume()
        adapter.selectCurrentHolder()
    }

    fun openSymbolDetail(symbol: Symbol) {
        context?.let { startActivity(SymbolDetailActivity.createIntent(it, symbol)) }
    }

    fun refresh() {
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The last two values from the picker are ignored. A null field leaves that column as it
        // was; otherwise the adapter key and the presenter are updated together.
        columnSelectView.setOnOkListener { field1, field2, field3, _, _ ->
            if (field1 != null) {
                adapter.setPrimaryText(field1.key)
                presenter.onFirstColumnChanged(field1)
            }
            if (field2 != null) {
                adapter.setSecondaryText(field2.key)
                presenter.onSecondColumnChanged(field2)
            }
            if (field3 != null) {
                adapter.setTertiaryText(field3.key)
                presenter.onThirdColumnChanged(field3)
            }
        }
        // Called after the column listener is in place, so the presenter can restore the layout
        // through setDisplayMode or the view callbacks.
        presenter.restoreDisplayMode()
        licenseLayout.setOnClickListener { runAfterLogin { startActivity(Intent(activity, LicenseListActivity::class.java)) } }

        columnSelectView.setCompactMode(true)
    }

    override fun onItemUpdated(symbolDataItem: SymbolDataItem) {
        runAfterLogin {
            activity?.let { startActivity(NewOrderActivity.createIntent(it, symbolDataItem, BuySellType.SELL, fromPageType = OrderSource.WATCH_LIST_SELL)) }
        }
    }

    override fun onItemFavoriteToggled(symbolDataItem: SymbolDataItem) = presenter.toggleWatchListItem(symbolDataItem)

    override fun onItemClicked(symbolDataItem: SymbolDataItem) = openSymbolDetail(symbolDataItem)

    override fun onSymbolRemoved(symbol: Symbol) = presenter.removeSymbol(symbol)

    override fun showEmptyState() {
        recyclerView.layoutManager = null
        recyclerView.adapter = null
        recyclerView.layoutManager = gridLayoutManager
        // Removing before adding keeps the decoration on the RecyclerView at most once, even when
        // grid mode is entered repeatedly; the log line reports the resulting count.
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(itemDecoration)
        Logger.debug("SDLFRVDecorationCounter", recyclerView.itemDecorationCount.toString())
        adapter.viewMode = SymbolDataAdapter.LayoutMode.GRID
        recyclerView.adapter = adapter

        val parent = parentFragment
        (parent as? MarketTrackCallbacks)?.onPageSelected(R.drawable.icon_list_dark)
        (activity as? MarketTrackCallbacks)?.onPageSelected(R.drawable.icon_list_dark)
        columnSelectView.setGone()
    }

    override fun showSymbolInfo(message: String, imageUrl: String, buttonText: String, redirectUrl: String) {
        // The button opens redirectUrl with ACTION_VIEW in a new task. The second callback hands
        // the banner's visibility state to the presenter.
        activity?.showTebBanner(message, imageUrl, buttonText,
                { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) },
                { presenter.setBannerVisible(it) })
    }

    override fun onSymbolSelected(symbol: Symbol) = presenter.addSymbol(symbol)

    override fun showSymbolDetail(symbolDetail: SymbolDetail) {
        startActivity(AddAlertActivity.createIntent(requireContext(), symbolDetail))
    }

    override fun showGroups(columnList: ColumnList) {
        val columns = columnList.columnList
        columnSelectView.setTitleAndItems("Sembol", columns)
        // Indexes 0 to 2 feed both the picker and the adapter, so the picker's fields and the row
        // texts start out showing the same three column keys.
        columnSelectView.setField1(columnList.getSelectedColumn(0))
        columnSelectView.setField2(columnList.getSelectedColumn(1))
        columnSelectView.setField3(columnList.getSelectedColumn(2))
        adapter.setPrimaryText(columnList.getSelectedColumn(0).key)
        adapter.setSecondaryText(columnList.getSelectedColumn(1).key)
        adapter.setTertiaryText(columnList.getSelectedColumn(2).key)
    }

    override fun showSymbolDetails(detail: Map<String, List<HistoricalPoint>>) {
        adapter.setDetails(detail)
    }

    override fun showMessage(myPageName: String, message: String) {
        stateLayout.showMessage().apply {
            // The image depends on the theme. The button opens the edit-symbol screen for
            // myPageName, and when that screen returns a result the presenter is paused.
            setImage(if (ThemeManager.isDark()) R.drawable.icon_plus_dark_two else R.drawable.icon_plus_grey)
            setMessageText(message)
            setPositiveText("Sembol Ekle")
            setPositiveListener(View.OnClickListener {
                activity?.let { startActivityForResultSingle(MyPageEditSymbolActivity.createIntent(it, myPageName)).subscribe(Consumer { presenter.pause() }, ErrorIgnorer) }
            })
        }
    }

    /**
     * Every order and license action goes through this wrapper to doIfLoggedIn from the base
     * class.
     */
    private fun runAfterLogin(func: () -> Unit) = doIfLoggedIn(func)

    // Failures of the edit-symbol screen result are ignored.
    private object ErrorIgnorer : Consumer<Throwable> { override fun accept(throwable: Throwable) {} }

    companion object {

        fun createForMarket(market: Market, tag: String, title: String): FragmentInfo {

            val args = Bundle().apply {
                // Wrapped with Parceler, matching the unwrap done by the market property.
                putParcelable("EXTRAS_MARKET", Parcels.wrap(market))
            }

            return FragmentInfo.create(tag, title, SymbolDataListFragment::class.java, args)
        }

        fun createForMyPage(myPageTitle: String, fromMyPageWidget: Boolean): FragmentInfo {
            // The tag comes from the title, so a title of "Tech" gives
            // "SymbolDataListFragmentTech"; two pages with the same title get the same tag.
            val tag = "SymbolDataListFragment$myPageTitle"
            val args = Bundle().apply {
                putString("EXTRAS_MYPAGE", myPageTitle)
                putBoolean("EXTRAS_FROM_MY_PAGE_WIDGET", fromMyPageWidget)
            }
            return FragmentInfo.create(tag, myPageTitle, SymbolDataListFragment::class.java, args)
        }
    }
}
