/*
 * Binds one news row: the HTML title into the header, the section label and icon, the relative
 * date, an optional link icon and an optional symbol strip. Row state follows fields the presenter
 * precomputed, such as isShowDetail and code, so the holder makes no choices from the raw entity.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

import android.text.Html
import android.text.TextUtils
import android.view.ViewGroup
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import theme.ImageView
import theme.LinearLayout
import theme.RelativeLayout
import theme.TextView

class NewsViewHolder(parent: ViewGroup) : BaseNewsViewHolder(parent.inflateChild(R.layout.row_news_list)) {
    private val relativeLayoutContainer: RelativeLayout by bindView(R.id.rowNewsList_relativeLayout_container)
    val imageView: ImageView by bindView(R.id.rowNewsList_imageView)
    private val textViewTitle: TextView by bindView(R.id.rowNewsList_textView_title)
    private val textViewDateTime: TextView by bindView(R.id.rowNewsList_textView_date_time)
    private val textViewHeader: TextView by bindView(R.id.rowNewsList_textView_header)
    private val viewSymbol: LinearLayout by bindView(R.id.rowNewsList_linearLayout_symbol_view)
    private val imageViewLink: ImageView by bindView(R.id.rowNewsList_imageView_link)
    val textViewSymbol: TextView by bindView(R.id.rowNewsList_textView_symbol)
    val textViewBuy: TextView by bindView(R.id.rowNewsList_textView_buy)
    val textViewSell: TextView by bindView(R.id.rowNewsList_textView_sell)

    fun bindNewsItem(newsReportItem: NewsReportItem, detailMode: DetailMode) {
        textViewHeader.text = Html.fromHtml(newsReportItem.title)

        textViewTitle.text = newsReportItem.itemTitle
        imageView.setImageResource(newsReportItem.itemImage)

        textViewDateTime.text = newsReportItem.displayDate

        // Detail rows show the link icon and clamp the header to two lines ellipsized at the end.
        // Other rows hide the icon and let the header fill the row height without ellipsis.
        if (newsReportItem.isShowDetail) {
            imageViewLink.setVisible()
            textViewHeader.maxLines = 2
            textViewHeader.ellipsize = TextUtils.TruncateAt.END
        } else {
            imageViewLink.setGone()
            textViewHeader.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            textViewHeader.ellipsize = null
        }

        // News without related symbols carries a null code, so its symbol strip is hidden.
        if (newsReportItem.code.isNullOrEmpty()) {
            viewSymbol.setGone()
        } else {
            textViewSymbol.text = newsReportItem.code
            viewSymbol.setVisible()
        }


        // Only a report entity with empty details makes the header invisible, which keeps its
        // space in the layout; news rows, whose reportEntity is null, always show it. Both
        // branches set visibility so a rebound row does not keep the previous item's state.
        if (newsReportItem.reportEntity != null) {
            if (!newsReportItem.reportEntity.details.isEmpty()) {
                textViewHeader.setVisible()
            } else {
                textViewHeader.setInvisible()
            }
        } else {
            textViewHeader.setVisible()
        }

    }
}
