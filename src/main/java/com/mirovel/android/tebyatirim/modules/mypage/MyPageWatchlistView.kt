/*
 * A self-inflating row that shows up to five watchlist symbols in a one-row horizontal grid with
 * mini charts. It builds its presenter lazily from the app component, with itself as view and its
 * context as lifecycle owner, so the context has to be a LifecycleOwner. The holder calls
 * onPageResume and onPagePause, which start and stop the presenter's loading; the presenter then
 * pushes items, columns and chart points back through the WatchlistView methods. Taps open symbol
 * detail, or the market watch for the title, only when the context is MainActivity.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import app.storage.bindView
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import app.resources2.service.request.ResponseStatus
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity
import com.mirovel.android.tebyatirim.modules.symbollist.SymbolDataAdapter
import com.mirovel.android.tebyatirim.modules.symbollist.SymbolDataItemListener
import com.mirovel.android.tebyatirim.modules.symbollist.SymbolSpacingDecoration
import com.mirovel.android.tebyatirim.uikit.StatusType
import cv.StateLayout

internal class MyPageWatchlistView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    MyPageActions,
    SymbolDataItemListener,
    WatchlistView {

    /**
     * The cast throws when the view is constructed with a context that is not a LifecycleOwner.
     */
    private val lifecycleOwner = context as LifecycleOwner

    /**
     * These are bound by id inside the row layout that init inflates.
     */
    private val stateLayout: StateLayout by bindView(R.id.rowMyPageWatchlist_stateLayout)

    private val textViewTitle: TextView by bindView(R.id.rowMyPageWatchlist_textView_title)

    private val linearLayoutTitleContainer: LinearLayout by bindView(R.id.rowMyPageWatchlist_linearLayout_titleContainer)

    private val recyclerView: RecyclerView by bindView(R.id.rowMyPageWatchlist_recyclerView)

    private val adapter by lazy { SymbolDataAdapter(this) }

    private val itemDecoration = SymbolSpacingDecoration(7)

    /**
     * A single span in horizontal orientation gives one row of cells that scrolls sideways.
     */
    private val layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)

    /**
     * Built on first use: the generated builder takes the app component through convert, gets this
     * view and the lifecycle owner, and the chain ends in get(), which yields the presenter.
     */
    private val presenter by lazy {
        WatchlistPresenterComponentImpl
            .builder()
            .convert(ServiceLocator.component)
            .setView(this)
            .setLifecycleOwner(lifecycleOwner)
            .source
            .get()
    }

    init {
        // Inflation comes first because every bound view used below lives in this layout.
        inflateChild(R.layout.row_my_page_watchlist, true)
        // Cells use the grid layout with a fixed size rather than the list layout.
        adapter.viewMode = SymbolDataAdapter.LayoutMode.GRID
        adapter.fixedGridSize = true
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter
        // The listener only acts when the context is MainActivity; in any other host a tap does
        // nothing.
        linearLayoutTitleContainer.setOnClickListener(WatchlistTitleClickListener(context))
    }

    private class WatchlistTitleClickListener(private val context: Context) : View.OnClickListener {

        override fun onClick(v: View) {
            (context as? MainActivity)?.showMarketWatch(true)
        }
    }

    /**
     * A picked symbol is passed to the presenter, which adds it to the chart helper.
     */
    override fun onSymbolSelected(symbol: Symbol) {
        presenter.addSymbol(symbol)
    }

    override fun showItems(itemList: List<SymbolDataItem>) {
        adapter.setItems(itemList)
    }

    /**
     * Each resume reloads from scratch; the presenter stops the previous run before starting
     * again.
     */
    override fun onPageResume() {
        presenter.loadWatchlist()
    }

    override fun onPagePause() {
        presenter.onPause()
    }

    /**
     * Progress, messages, errors and the remaining item actions have no effect in this row.
     */
    override fun showProgress() {

    }

    override fun dismissProgress() {

    }

    override fun showMessage(message: String, type: StatusType?) {

    }

    /**
     * Opens symbol detail only when hosted by MainActivity.
     */
    override fun onItemClicked(symbolDataItem: SymbolDataItem) {
        (context as? MainActivity)?.apply { startActivity(SymbolDetailActivity.createIntent(context, symbolDataItem)) }
    }

    override fun handleError(throwable: Throwable) {

    }

    override fun showServiceError(responseStatus: ResponseStatus) {

    }

    override fun onItemUpdated(symbolDataItem: SymbolDataItem) {

    }

    override fun onItemFavoriteToggled(symbolDataItem: SymbolDataItem) {

    }

    override fun onItemAlertRequested(symbolDataItem: SymbolDataItem) {

    }

    override fun onItemRemoveRequested(symbolDataItem: SymbolDataItem) {

    }

    override fun onItemDetailRequested(symbolDataItem: SymbolDataItem) {

    }

    override fun onSymbolRemoved(symbol: Symbol) {
        presenter.removeSymbol(symbol)
    }

    override fun showColumns(columnList: ColumnList) {
        // The first three selected columns drive the adapter's primary, secondary and tertiary
        // cell text.
        adapter.textPrimary = columnList.getSelectedColumn(0).key
        adapter.textSecondary = columnList.getSelectedColumn(1).key
        adapter.textTertiary = columnList.getSelectedColumn(2).key
    }

    /**
     * Chart points, grouped under a string key, go to the adapter so each cell can draw its
     * history.
     */
    override fun showSymbolGroups(items: Map<String, List<HistoricalPoint>>) {
        adapter.setDetails(items)
    }
}
