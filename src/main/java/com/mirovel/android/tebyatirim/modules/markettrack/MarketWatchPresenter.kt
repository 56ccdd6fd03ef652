/*
 * Market watch presenter. It loads the saved page names into a page list and keeps a LIST/GRID
 * display mode. On every load it shows either the user's pages or one placeholder page, always
 * followed by an all-markets page, and then pushes the current mode and list count. The mode lives
 * in memory and is written to AppSettings, so userProperty must be an AppSettings instance or each
 * cast throws ClassCastException. onStart and onResume both trigger a load, and onStop cancels any
 * pending one.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import app.ui.helpers.subscribeDefaultThread
import app.resources2.property.UserProperty
import com.mirovel.android.tebyatirim.config.AppSettings
import io.reactivex.disposables.CompositeDisposable

class MarketWatchPresenter(
        private val view: MarketTrackView,
        private val userProperty: UserProperty,
        private val marketWatchRxAdapter: MarketWatchRxAdapter
) {

    /**
     * Passed through to showPageList unchanged; this class never sets it.
     */
    var hasLists = false
    private var viewMode: String? = null
    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    var listCount: Int = 0

    init {
        // Read once at construction; nothing stored counts as "LIST", as in getViewMode, so the
        // first toggle switches to "GRID". Any value other than "LIST" toggles into "LIST".
        viewMode = (userProperty as AppSettings).selectedSymbolAppearance ?: "LIST"
    }

    private fun loadMarketLists() {

        compositeDisposable.add(
                marketWatchRxAdapter
                        .loadPageNameList()
                        .subscribeDefaultThread()
                        .subscribe(
                                { list ->
                                    val pages = ArrayList<MarketWatchPage>()
                                    // A null or empty result gives a single "create list"
                                    // placeholder instead of user pages.
                                    if (!list.isNullOrEmpty()) {
                                        list.forEach {
                                            pages.add(MarketWatchPage(it, MarketWatchPageType.MY_PAGE))
                                        }
                                    } else {
                                        pages.add(MarketWatchPage("Liste Oluştur", MarketWatchPageType.MY_PAGE_EMPTY))
                                    }

                                    // Always appended last. For example, two saved names give
                                    // three pages, and no names give placeholder plus all markets.
                                    pages.add(MarketWatchPage("Tüm Piyasalar", MarketWatchPageType.ALL_MARKETS))
                                    view.showPageList(pages, !list.isNullOrEmpty(), hasLists)
                                    // Writes the in-memory mode before reading it back, so the
                                    // view gets the mode this presenter holds, not an older stored
                                    // value.
                                    saveViewMode()
                                    view.updateViewMode(getViewMode(), list?.size ?: 0)
                                    // Kept so toggleViewMode can pass the count without reloading.
                                    listCount = list?.size ?: 0
                                }, { it.printStackTrace() }
                        )
        )

    }


    fun getViewMode(): String {
        return (userProperty as AppSettings).selectedSymbolAppearance ?: "LIST"
    }


    fun saveViewMode() {
        (userProperty as AppSettings).selectedSymbolAppearance = viewMode ?: "LIST"
    }


    // Lifecycle
    fun onStart() {
        loadMarketLists()
    }

    fun onStop() {
        // clear rather than dispose, so the container stays usable and the next onStart can add a
        // new load.
        compositeDisposable.clear()
    }

    fun onResume() {
        loadMarketLists()
    }

    fun toggleViewMode() {
        if (viewMode == "LIST") {
            viewMode = "GRID"
        } else {
            viewMode = "LIST"
        }

        saveViewMode()
        view.updateViewMode(getViewMode(), listCount)
    }

}
