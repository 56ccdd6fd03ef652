/*
 * Inflates one cash-movement row from its parent and fills four text views from a
 * CashMovementItem. The adapter also says whether this is the last row, so that the divider line
 * can be hidden there.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import theme.TextView

class CashMovementViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_stock_portfolio_cash_movements_item, false)) {

    /**
     * Each view is looked up once, on first access, in the inflated row; the !! makes a missing id
     * fail at that first bind.
     */
    private val textViewName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.rowStockPortfolioCahsMovementsItem_textView_name)!!
    }
    private val textViewT0: TextView by lazy {
        itemView.findViewById<TextView>(R.id.rowStockPortfolioCahsMovementsItem_textView_t0)!!
    }
    private val textViewT1: TextView by lazy {
        itemView.findViewById<TextView>(R.id.rowStockPortfolioCahsMovementsItem_textView_t1)!!
    }
    private val textViewT2: TextView by lazy {
        itemView.findViewById<TextView>(R.id.rowStockPortfolioCahsMovementsItem_textView_t2)!!
    }
    private val line: View by lazy {
        itemView.findViewById<View>(R.id.rowStockPortfolioCahsMovementsItem_view_line)!!
    }


    fun bind(item: CashMovementItem, isLast: Boolean) = with(item) {


        textViewName.text = stockCashMovements
        textViewT0.text = t0
        textViewT1.text = t1
        textViewT2.text = t2
        // Recycled holders keep their old state, so the divider is set back to VISIBLE for every
        // row but the last. GONE also removes the divider's space from the layout.
        this@CashMovementViewHolder.line.visibility = if (isLast) View.GONE else View.VISIBLE


    }
}
