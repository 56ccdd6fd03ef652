/*
 * One row of the news list, holding either a news or a report entity plus display text, image and
 * date.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

import com.mirovel.android.core.modulesportal.news3.model.News3Entity
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportEntity
import org.parceler.Parcel

/**
 * itemType defaults to NEWS, so loading rows must set PROGRESS explicitly.
 */
@Parcel
data class NewsReportItem(
    val news3Entity: News3Entity?,
    val title: String,
    val reportEntity: ReportEntity?,
    val itemType: NewsItemType = NewsItemType.NEWS,
    val itemTitle: String,
    val code: String?,
    val itemImage: Int,
    val displayDate: String?,
    val isShowDetail: Boolean
)
