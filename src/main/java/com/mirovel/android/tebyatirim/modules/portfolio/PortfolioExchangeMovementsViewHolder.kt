/*
 * Builds one title and value row. Its views are looked up lazily on the first bind and reused for
 * later binds.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import theme.TextView
import theme.View

class PortfolioExchangeMovementsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflateChild(
        R.layout.row_portfolio_exchange_movements
    )
) {

    /**
     * The !! fails fast if the inflated row lacks this id.
     */
    private val textViewTitle by lazy { itemView.findViewById<TextView>(R.id.rowPortfolioExchangeMovements_textView_title)!! }
    private val textViewValue by lazy { itemView.findViewById<TextView>(R.id.rowPortfolioExchangeMovements_textView_value)!! }
    private val viewLine by lazy { itemView.findViewById<View>(R.id.rowPortfolioExchangeMovements_view_line)!! }

    fun bind(item: PortfolioExchangeMovementsItem, showLine: Boolean) {
        textViewTitle.text = item.titleName
        textViewValue.text = item.value
        // GONE is used rather than INVISIBLE, so a hidden line takes no space in the row.
        viewLine.visibility = if (showLine) android.view.View.VISIBLE else android.view.View.GONE
    }


}
