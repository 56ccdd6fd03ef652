/*
 * Fills the column headings of the order-level section in the depth list from an item's header
 * data: three buy-side and three sell-side labels. The views are bound lazily from the inflated
 * row layout, and only bind writes to them.
 */
package com.mirovel.android.tebyatirim.modules.depth

import android.view.ViewGroup
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.login.DepthItemType
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem

class DepthLevelHeaderViewHolder(parent: ViewGroup) :
    DepthRowViewHolder(parent.inflateChild(R.layout.row_symbol_depth_header_4)) {
    // buy
    private val textViewCountBuy: TextView by bindView(R.id.rowSymbolDepthHeader4_textView_countBuy)
    private val textViewAmountBuy: TextView by bindView(R.id.rowSymbolDepthHeader4_textView_amountBuy)
    private val textViewPriceBuy: TextView by bindView(R.id.rowSymbolDepthHeader4_textView_priceBuy)

    // sell
    private val textViewCountSell: TextView by bindView(R.id.rowSymbolDepthHeader4_textView_countSell)
    private val textViewAmountSell: TextView by bindView(R.id.rowSymbolDepthHeader4_textView_amountSell)
    private val textViewPriceSell: TextView by bindView(R.id.rowSymbolDepthHeader4_textView_priceSell)

    /**
     * Never calls onRowClick and shows no level values, because heading rows carry labels only.
     */
    override fun bind(item: SymbolDepthDataItem, onRowClick: (SymbolDepthDataItem) -> Unit) {
        // Items of any other type leave the row untouched, so a recycled row keeps its old text.
        if (item.getType() != DepthItemType.HEADER_LEVEL) return

        // A null header4 skips every assignment, so the row shows whatever it showed before.
        item.getHeader4()?.let { header4 ->
            // buy
            textViewCountBuy.text = header4.getCountBuy()
            textViewAmountBuy.text = header4.getAmountBuy()
            textViewPriceBuy.text = header4.getPriceBuy()

            // sell
            textViewCountSell.text = header4.getCountSell()
            textViewAmountSell.text = header4.getAmountSell()
            textViewPriceSell.text = header4.getPriceSell()
        }
    }
}
