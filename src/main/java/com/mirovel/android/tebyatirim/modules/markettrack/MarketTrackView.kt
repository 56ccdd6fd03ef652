/*
 * Screen contract that extends SearchView with showing the list of watch pages and updating the
 * view mode.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import app.symbolsearch.contract.SearchView

interface MarketTrackView : SearchView {
    fun showPageList(pages: ArrayList<MarketWatchPage>, hasLists: Boolean,
                     lastSessionHasLists: Boolean)

    fun updateViewMode(viewMode: String, listCount: Int)
}
