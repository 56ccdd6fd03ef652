/*
 * Inflates one limits row and fills its color marker, name, value and divider from a
 * StockPortfolioTransactionLimitsItem. The adapter supplies isLast, and bind sets each view's
 * visibility on every call, so a recycled row never keeps the state of its previous item.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import theme.TextView
import theme.View

class StockPortfolioTransactionLimitsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_stock_portfolio_transaction_limits_item)) {

    private val viewColor: View by bindView(R.id.rowStockPortfolioTransactionLimitsItem_view_color)
    private val textViewName: TextView by bindView(R.id.rowStockPortfolioTransactionLimitsItem_textView_name)
    private val textViewValue: TextView by bindView(R.id.rowStockPortfolioTransactionLimitsItem_textView_value)

    private val viewLine: View by bindView(R.id.rowStockPortfolioTransactionLimitsItem_view_line)


    fun bind(item: StockPortfolioTransactionLimitsItem, isLast: Boolean) {
        // A color of 0 means no marker, so the color view is hidden instead of left empty.
        if (item.color == 0) {
            viewColor.setGone()
        } else {
            viewColor.setVisible()
        }
        // This also runs when color is 0, and setBackgroundResource(0) clears any background left
        // from an earlier item.
        viewColor.setBackgroundResource(item.color)
        textViewName.text = item.name
        textViewValue.text = item.value
        // The last row has no divider beneath it.
        if (isLast) {
            viewLine.setGone()
        } else {
            viewLine.setVisible()
        }
    }

}
