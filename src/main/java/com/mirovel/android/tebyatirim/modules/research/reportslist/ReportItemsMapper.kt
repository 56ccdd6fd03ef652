/*
 * Turns a fetched page, made of a flag and its report items, into the rows the list shows. Each
 * item is copied with its type forced to NEWS, and a progress row may be added after them.
 */
package com.mirovel.android.tebyatirim.modules.research.reportslist

import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsItemType
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import io.reactivex.functions.Function

internal object ReportItemsMapper : Function<Pair<Boolean, List<NewsReportItem>>, List<NewsReportItem>> {

    override fun apply(t: Pair<Boolean, List<NewsReportItem>>): List<NewsReportItem> {
        return mapToItems(t)
    }

    fun mapToItems(pair: Pair<Boolean, List<NewsReportItem>>): List<NewsReportItem> {
        val items = arrayListOf<NewsReportItem>()

        // An empty page always yields an empty list, whatever the flag says, because the progress
        // row below also needs at least one item.
        if (pair.second.isNotEmpty()) {

            for (item in pair.second) {
                items.add(
                    NewsReportItem(
                        item.news3Entity,
                        item.title,
                        item.reportEntity,
                        NewsItemType.NEWS,
                        item.itemTitle,
                        item.code,
                        item.itemImage,
                        item.displayDate,
                        item.isShowDetail
                    )
                )
            }
        }

        // Trailing progress row
        if (pair.first && pair.second.isNotEmpty()) {
            // Example: a true flag with 3 items gives 4 rows, the last of type PROGRESS with blank
            // text, image 0 and no detail.
            items.add(
                NewsReportItem(
                    null, "", null, NewsItemType.PROGRESS, "", "",
                    0, "", false
                )
            )
        }
        return items
    }
}
