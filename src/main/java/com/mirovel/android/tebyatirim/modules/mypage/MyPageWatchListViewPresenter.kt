/*
 * Drives the watchlist row on my page: it picks the stored or default favorite list, has
 * MyPageHelper load its symbols and columns, and has MultiChartHelper fetch chart history for the
 * symbols shown. Helper results come back through the MyPageHelperListener callbacks, and chart
 * points through renderSymbols; both are pushed on to the view. loadWatchlist stops and restarts
 * the list helper and onPause stops both helpers, so the view calls them on page resume and pause.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import androidx.lifecycle.LifecycleOwner
import app.ui.helpers.isEmptyOrNullText
import app.storage.PreferenceStore
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.FavoriteItem
import com.mirovel.android.core.configuration.model.Symbol
import app.resources2.logging.Logger
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.marketandmypage.mypage.MyPageHelper
import com.mirovel.android.core.modulesportal.marketandmypage.mypage.MyPageHelperListener
import app.base.shared.sdk.modules.multichart.MultiChartHelper
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.property.UserProperty
import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper

class MyPageWatchListViewPresenter internal constructor(
    private val viewable: WatchlistView,
    private val persistentData: PreferenceStore,
    private val lifecycleOwner: LifecycleOwner,
    private val userProperty: UserProperty
) : MyPageHelperListener {

    /**
     * Lazy, so the lifecycle owner and stored list name are only read on first use; later loads
     * set the list again through setWatchlist.
     */
    private val myPageHelper: MyPageHelper by lazy {
        MyPageHelper.create(
            lifecycleOwner,
            this,
            2,
            persistentData.getString("SP_SELECTED_WATCH_LIST_NAME", "Listem1")
        )
    }

    /**
     * Every chart update it produces is forwarded straight to the view.
     */
    private val multiChartHelper: MultiChartHelper by lazy {
        MultiChartHelper.create { renderSymbols(it) }
    }

    fun loadWatchlist() {
        // Stops any earlier run first, so calling this on each resume does not leave a previous
        // load active.
        myPageHelper.stop()
        // The lists that the list editor keeps, whose symbols the helper loads.
        val myPageLists = UserProperty.FavoriteList(MultiMyPageHelper.readLists(userProperty.storageManager))
        // falls back to the default list when the stored one is empty
        val userMyPage = myPageLists
            .getSelected(persistentData.getString("SP_SELECTED_WATCH_LIST_NAME", "Listem1"))
            .takeUnless { FavoriteItem.isEmpty(it) } ?: myPageLists.defaultItem
        // If even the fallback list has no name, the view is cleared with an empty list and
        // neither helper is started.
        if (userMyPage.listName.isEmptyOrNullText()) {
            viewable.showItems(emptyList())
        } else {
            // The list and sort key are set before start and refresh, so the first load uses them.
            myPageHelper.setWatchlist(userMyPage.listName)
            myPageHelper.setSortKey("pdd")
            myPageHelper.setSortKey("ddi")
            myPageHelper.start()
            myPageHelper.refresh()
            multiChartHelper.load()
        }
    }

    fun onPause() {
        myPageHelper.stop()
        multiChartHelper.pause()
    }

    fun addSymbol(symbol: Symbol) {
        multiChartHelper.add(symbol)
    }

    fun removeSymbol(symbol: Symbol) {
        multiChartHelper.remove(symbol)
    }

    private fun renderSymbols(items: Map<String, List<HistoricalPoint>>) {
        viewable.showSymbolGroups(items)
    }

    override fun onEmpty() {
        Logger.log("MyPageWatchlistViewPresenter", "onMyPageEmpty")
    }

    override fun onWatchlistLoaded(responseStatus: ErrorResponse?, watchlistItems: MutableList<SymbolDataItem>?) {
        // Only the first five items are kept, for example twelve loaded items become five; the
        // same five go to the chart helper and the view so rows and charts match. A null list
        // leaves the view unchanged.
        watchlistItems?.take(5)?.let {
            multiChartHelper.setItems(it)
            viewable.showItems(it)
        }
    }

    override fun onColumnsLoaded(columnList: ColumnList?) {
        // A null column list is ignored.
        columnList?.let { viewable.showColumns(it) }
    }

    override fun onLoadError(responseStatus: ErrorResponse?) {
        Logger.log("MyPageWatchlistViewPresenter", "onError $responseStatus")
    }

    override fun onStart(newsEvent: NewsEvent?) {
        Logger.log("MyPageWatchlistViewPresenter", "onStart $newsEvent")
    }

    override fun onTokenChanged(token: String?) {

    }
}
