/*
 * Two modes passed to the news and progress row binders.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

enum class DetailMode {
    NONE, SYMBOL_DETAIL
}
