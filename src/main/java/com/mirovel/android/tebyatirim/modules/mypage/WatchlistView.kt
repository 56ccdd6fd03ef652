/*
 * Contract the watchlist presenter pushes results through: the trimmed item list, the column
 * choices for cell text, and chart points grouped under a string key.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint

interface WatchlistView : SearchView {

    fun showItems(itemList: List<SymbolDataItem>)

    fun showColumns(columnList: ColumnList)

    fun showSymbolGroups(items: Map<String, List<HistoricalPoint>>)

}
