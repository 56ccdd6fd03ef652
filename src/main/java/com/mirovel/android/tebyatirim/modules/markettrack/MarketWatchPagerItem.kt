/*
 * One market watch pager item, tagged by its type. Only type is required: dataList defaults to
 * eight null slots, page defaults to -1, and every other field defaults to null. Every field
 * except type and page is a var and can be filled in after creation.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetailDataItem
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

data class MarketWatchPagerItem constructor(
    val type: MarketWatchPagerItemType,
    var symbolDetail: SymbolDetail? = null,
    var graphData: List<HistoricalPoint>? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var dataList: Array<SymbolDetailDataItem?> = arrayOfNulls(8),
    var newsReportItem: NewsReportItem? = null,
    val page: Int = -1
)
