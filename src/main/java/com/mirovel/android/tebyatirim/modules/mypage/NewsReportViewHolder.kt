/*
 * Shows one news report row with a header, title, image, date and an optional stock code with buy
 * and sell actions. The listeners for the code and trade buttons are set once at creation and
 * report the holder's current adapter position. Because of that, a recycled holder needs no
 * rebinding for them. The whole-row listener is set again on every bind because it captures the
 * item itself.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

class NewsReportViewHolder(
    private val onItemClick: (NewsReportItem) -> Unit,
    private val onCLickSymbol: (Int) -> Unit,
    private val onCLickBuy: (Int) -> Unit,
    private val onClickSell: (Int) -> Unit,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_my_page_research_item)) {

    private val imageView: ImageView by bindView(R.id.rowMyPageResearchItem_imageView)
    private val textViewTitle: TextView by bindView(R.id.rowMyPageResearchItem_textView_title)
    private val textViewDateTime: TextView by bindView(R.id.rowMyPageResearchItem_textView_dateTime)
    private val textViewHeader: TextView by bindView(R.id.rowMyPageResearchItem_textView_header)
    private val textViewSymbol: TextView by bindView(R.id.rowMyPageResearchItem_textView_symbol)
    private val textViewBuy: TextView by bindView(R.id.rowMyPageResearchItem_textView_buy)
    private val textViewSell: TextView by bindView(R.id.rowMyPageResearchItem_textView_sell)
    private val linearLayoutSymbolContainer: LinearLayout by bindView(R.id.rowMyPageResearchItem_linearLayout_symbolContainer)

    init {
        // Taps that arrive while the row has no position, such as during removal, are dropped
        // rather than passed on as -1.
        textViewBuy.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onCLickBuy(adapterPosition) }
        textViewSell.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onClickSell(adapterPosition) }
        textViewSymbol.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onCLickSymbol(adapterPosition) }
    }

    fun bind(newsReportItem: NewsReportItem) {
        // The title is parsed as HTML, so markup in it shows as styled text instead of raw tags.
        textViewHeader.text = Html.fromHtml(newsReportItem.title)
        textViewTitle.text = newsReportItem.itemTitle
        imageView.setImageResource(newsReportItem.itemImage)
        textViewDateTime.text = newsReportItem.displayDate

        val code = newsReportItem.code
        // Null and empty codes are treated alike: both hide the code container, so an item with
        // code "" shows no symbol.
        if (code.isNullOrEmpty().not()) {
            textViewSymbol.text = code
            linearLayoutSymbolContainer.setVisible()
        } else {
            linearLayoutSymbolContainer.setGone()
        }

        // Header visibility depends on the reportEntity details. Items without a reportEntity show
        // the header.
        if (newsReportItem.reportEntity != null) {
            // Invisible rather than gone keeps the header's space in the layout when the details
            // list is empty.
            if (newsReportItem.reportEntity?.details?.isNotEmpty() == true) {
                textViewHeader.setVisible()
            } else {
                textViewHeader.setInvisible()
            }
        } else {
            textViewHeader.setVisible()
        }

        // This is set on each bind so that a tap delivers the item shown now, not one from an
        // earlier use of this holder.
        itemView.setOnClickListener { onItemClick(newsReportItem) }
    }

}
