/*
 * Operations a market watch list screen exposes to whatever drives it: pager items, a symbol's
 * detail, progress, edit enabling, and showing one page by index.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail

interface MarketWatchListView {
    fun showPagerItems(items: List<MarketWatchPagerItem>)
    fun showSymbolDetail(symbolDetail: SymbolDetail)
    fun hideProgress()
    fun setEditEnabled(isEnabled: Boolean)
    fun showPage(currentPage: Int, page: MarketWatchDataItem)
}
