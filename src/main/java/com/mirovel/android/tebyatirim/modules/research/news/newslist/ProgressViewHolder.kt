/*
 * Holds the row inflated from the progress layout, used for the PROGRESS item appended when more
 * news exists.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

import android.view.ViewGroup
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R

class ProgressViewHolder(parent: ViewGroup) : BaseNewsViewHolder(parent.inflateChild(R.layout.row_news_list_progress)) {

    fun bindProgress(newsReportItem: NewsReportItem, detailMode: DetailMode) {



    }
}
