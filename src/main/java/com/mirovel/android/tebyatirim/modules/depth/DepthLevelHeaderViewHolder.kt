package com.mirovel.android.tebyatirim.modules.depth

import android.view.ViewGroup
import android.widget.TextView
import app.core.common.ui.util.bindItemView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.login.DepthItemType
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem

/**
 * Binds the column titles of the order-level table: count, amount and price for the buy side and
 * the same for the sell side.
 */
class DepthLevelHeaderViewHolder(parent: ViewGroup) :
    DepthRowViewHolder(parent.inflateChild(R.layout.row_symbol_depth_header_4)) {
    // buy
    private val textViewCountBuy: TextView by bindItemView(R.id.rowSymbolDepthHeader4_textView_countBuy)
    private val textViewAmountBuy: TextView by bindItemView(R.id.rowSymbolDepthHeader4_textView_amountBuy)
    private val textViewPriceBuy: TextView by bindItemView(R.id.rowSymbolDepthHeader4_textView_priceBuy)

    // sell
    private val textViewCountSell: TextView by bindItemView(R.id.rowSymbolDepthHeader4_textView_countSell)
    private val textViewAmountSell: TextView by bindItemView(R.id.rowSymbolDepthHeader4_textView_amountSell)
    private val textViewPriceSell: TextView by bindItemView(R.id.rowSymbolDepthHeader4_textView_priceSell)

    override fun bind(item: SymbolDepthDataItem, onRowClick: (SymbolDepthDataItem) -> Unit) {
        // A mismatched item leaves the views untouched, so a recycled holder keeps its earlier
        // titles. The same happens when header4 is null.
        if (item.type != DepthItemType.HEADER_LEVEL) return

        item.header4?.let { header4 ->
            // buy
            textViewCountBuy.text = header4.countBuy
            textViewAmountBuy.text = header4.amountBuy
            textViewPriceBuy.text = header4.priceBuy

            // sell
            textViewCountSell.text = header4.countSell
            textViewAmountSell.text = header4.amountSell
            textViewPriceSell.text = header4.priceSell
        }
    }
}
