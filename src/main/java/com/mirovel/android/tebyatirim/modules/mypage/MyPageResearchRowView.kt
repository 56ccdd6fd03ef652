package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

/**
 * Callbacks used by MyPageResearchRowPresenter. Symbols it passes are never Symbol.EMPTY.
 */
interface MyPageResearchRowView {
    fun openSymbolDetail(symbol: Symbol)
    fun showLongPressMenu(symbol: Symbol)
    fun showReports(list: List<NewsReportItem>)
    fun showError(message: String)
    fun showLoading()
    fun showMoreMenu(symbol: Symbol)

    // The research row's names for the same calls: its list, and its buy and sell buttons.
    fun showItems(items: List<NewsReportItem>)
    fun openBuyOrder(symbol: Symbol)
    fun openSellOrder(symbol: Symbol)
}
