/*
 * Callbacks that symbol-list rows use to report user actions on a SymbolDataItem or a Symbol. The
 * grid holder calls only onItemClicked, when the row is tapped.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem

interface SymbolDataItemListener {
    fun onItemClicked(symbolDataItem: SymbolDataItem)
    fun onItemDetailRequested(symbolDataItem: SymbolDataItem)
    fun onItemFavoriteToggled(symbolDataItem: SymbolDataItem)
    fun onItemAlertRequested(symbolDataItem: SymbolDataItem)
    fun onItemRemoveRequested(symbolDataItem: SymbolDataItem)
    fun onItemUpdated(symbolDataItem: SymbolDataItem)
    fun onSymbolRemoved(symbol: Symbol)
    fun onSymbolSelected(symbol: Symbol)
}
