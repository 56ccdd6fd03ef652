/*
 * Builds the news list presenter: the builder collects a lifecycle owner, view and news type, and
 * is then turned into a component whose get returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.NewsType
import com.mirovel.android.tebyatirim.config.Converter

interface NewsListComponent {
    fun get(): NewsListPresenter

    interface Builder : Converter<Builder, NewsListComponent> {
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
        fun setView(view: NewsListView): Builder
        fun setNewsType(newsType: NewsType): Builder
    }
}
