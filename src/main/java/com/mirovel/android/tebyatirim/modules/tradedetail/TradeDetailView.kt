/*
 * Adds a row-list callback to the search view contract.
 */
package com.mirovel.android.tebyatirim.modules.tradedetail

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.utilities.model.NameValue

interface TradeDetailView: SearchView{
    fun showItems(itemList: List<NameValue>)
}
