/*
 * Describes one row of the research home list: a HomeItemType plus optional payloads, defaulting
 * to an empty message, null lists and report, and no retry.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.research.recommendation.Recommendation

data class ResearchHomeItem(
    val type: HomeItemType,
    val message: String = "",
    val calendarItems: List<CalendarEntity>? = null,
    val suggestionsItems: List<Recommendation>? = null,
    val reportItem: NewsReportItem? = null,
    val showRetry: Boolean = false
)
