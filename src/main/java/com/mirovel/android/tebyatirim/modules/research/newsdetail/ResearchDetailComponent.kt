/*
 * Declares the builder contract that assembles a ResearchDetailPresenter from a view, a news item
 * and the shared component passed to convert.
 */
package com.mirovel.android.tebyatirim.modules.research.newsdetail

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

interface ResearchDetailComponent {

    interface Builder : Converter<Builder, ResearchDetailComponent> {
        fun withView(viewable: ResearchDetailView): Builder
        fun withNewsItem(newsItem: NewsReportItem): Builder
    }

    fun get(): ResearchDetailPresenter

}
