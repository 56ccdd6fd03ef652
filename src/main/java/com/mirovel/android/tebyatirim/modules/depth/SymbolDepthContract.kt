/*
 * Lists what the depth presenter asks of its view on top of the progress calls it inherits: row
 * display, single or multi-level mode, level count, messages and the order dialog.
 */
package com.mirovel.android.tebyatirim.modules.depth

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem

interface SymbolDepthContract : SearchView {
    fun showOrderDialog(clickedItem: SymbolDepthDataItem, buySellType: BuySellType, symbol: Symbol, price: String)
    fun showRows(rows: List<SymbolDepthDataItem>)
    fun showSingleLevel()
    fun showMultiLevel()
    fun setLevelCount(levelCount: Int)
    fun showMessage(message: String)
}
