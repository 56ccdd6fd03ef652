/*
 * Shows one news item as an icon, a title, a description and a relative date, and inflates its own
 * layout when constructed. bindNewsItem copies the item's fields into these views.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.storage.formatTimeAgo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

class MarketWatchDetailNewsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val imageViewIcon by lazy { findViewById<ImageView>(R.id.layoutMarketWatchListDetailNews_imageView_icon)!! }
    private val textViewTitle by lazy { findViewById<TextView>(R.id.layoutMarketWatchListDetailNews_textView_title)!! }
    private val textViewDate by lazy { findViewById<TextView>(R.id.layoutMarketWatchListDetailNews_textView_date)!! }
    private val textViewDesc by lazy { findViewById<TextView>(R.id.layoutMarketWatchListDetailNews_textView_desc)!! }

    init {
        inflate(context, R.layout.layout_market_watch_list_detail_news, this)
    }

    /**
     * A null item leaves every view as it was. If the item has no news3Entity, the description is
     * set to null and the date to an empty string, while the title and icon still come from the
     * item itself.
     */
    fun bindNewsItem(item: NewsReportItem?) {
        item?.let {
            this.textViewDesc.text = it.news3Entity?.title
            this.textViewTitle.text = it.itemTitle
            this.imageViewIcon.setImageResource(it.itemImage)
            this.textViewDate.text = it.news3Entity?.let {
                formatTimeAgo(it.dateUnix)
            } ?: ""
        }
    }
}
