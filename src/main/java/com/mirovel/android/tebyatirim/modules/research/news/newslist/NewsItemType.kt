/*
 * Row kinds, each carrying the integer view type the adapter reports to RecyclerView.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

enum class NewsItemType(val viewType: Int) {
    PROGRESS(1),
    NEWS(2)
}
