/*
 * Keeps only the first five news reports from a Boolean and report-list pair.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import io.reactivex.functions.Function

internal object FirstFiveReportsMapper : Function<Pair<Boolean, List<NewsReportItem>>, List<NewsReportItem>> {
    override fun apply(it: Pair<Boolean, List<NewsReportItem>>): List<NewsReportItem> {
        // The Boolean is ignored, and a list with fewer than five reports passes through whole.
        return it.second.take(5)
    }
}
