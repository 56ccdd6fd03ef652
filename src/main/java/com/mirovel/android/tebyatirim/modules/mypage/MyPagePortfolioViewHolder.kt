/*
 * Inflates one portfolio row and fills it from a MyPagePortfolioItem. Only the type, the value and
 * the colour swatch are shown. The amount, cost and profit/loss fields are not read here. Views
 * are resolved lazily through bindView, so a bind call touches only the four looked-up children.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R

class MyPagePortfolioViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_my_page_portfolio_view_item)) {

    private val container: LinearLayout by bindView(R.id.rowMyPagePortfolioViewItem_linearLayout_container)
    /**
     * Small swatch view whose background drawable is tinted per item.
     */
    private val viewColor: View by bindView(R.id.rowMyPAgePortfolioViewItem_view_stockColor)
    private val textViewStockName: TextView by bindView(R.id.rowMyPagePortfolioViewItem_textView_stockName)
    private val textViewCount: TextView by bindView(R.id.rowMyPagePortfolioViewItem_textView_count)

    /**
     * Holders are recycled, so each branch sets visibility explicitly. Otherwise a swatch hidden
     * for one item would stay hidden for the next.
     */
    fun bind(myPagePortfolioItem: MyPagePortfolioItem){
        textViewStockName.text = myPagePortfolioItem.type
        textViewCount.text = myPagePortfolioItem.value
        // A colour of 0 is treated as "no colour resource", and the swatch is removed from layout
        // instead of being tinted.
        if (myPagePortfolioItem.color == 0) {
            viewColor.setGone()
        } else {
            viewColor.setVisible()
            // The item stores a colour resource id, which is resolved to an ARGB int against the
            // row's context before tinting.
            val color = ContextCompat.getColor(container.context, myPagePortfolioItem.color)
            // SRC_ATOP keeps the drawable's shape and alpha but paints it in the item colour.
            viewColor.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }


    }
}
