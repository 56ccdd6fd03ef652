/*
 * Binds one depth level row from a SymbolDepthDataItem, with a buy side and a sell side shown next
 * to each other. Each side gets a percentage-filled background plus order count, amount and price
 * texts. The whole row reports a tap back through the callback handed to bind.
 */
package com.mirovel.android.tebyatirim.modules.depth

import android.view.ViewGroup
import android.widget.TextView
import app.ui.helpers.inflateChild
import app.storage.bindView
import app.storage.isNullOrZeroOrNaN
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.login.DepthItemType
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem
import com.mirovel.android.tebyatirim.uikit.PercentageBackgroundLinearLayout

class DepthLevelRowHolder(parent: ViewGroup) : DepthRowViewHolder(
    parent.inflateChild(R.layout.row_symbol_depth_level)
) {

    private val percentageBackgroundLinearLayoutBuy: PercentageBackgroundLinearLayout by bindView(R.id.rowSymbolDepthLevel_percentageBackgroundLinearLayout_buy)

    private val percentageBackgroundLinearLayoutSell: PercentageBackgroundLinearLayout by bindView(R.id.rowSymbolDepthLevel_percentageBackgroundLinearLayout_sell)

    private val textViewCountBuy: TextView by bindView(R.id.rowSymbolDepthLevel_textView_countBuy)

    private val textViewAmountBuy: TextView by bindView(R.id.rowSymbolDepthLevel_textView_amountBuy)

    private val textViewPriceBuy: TextView by bindView(R.id.rowSymbolDepthLevel_textView_priceBuy)

    private val textViewCountSell: TextView by bindView(R.id.rowSymbolDepthLevel_textView_countSell)

    private val textViewAmountSell: TextView by bindView(R.id.rowSymbolDepthLevel_textView_amountSell)

    private val textViewPriceSell: TextView by bindView(R.id.rowSymbolDepthLevel_textView_priceSell)

    override fun bind(item: SymbolDepthDataItem, onRowClick: (SymbolDepthDataItem) -> Unit) {
        // Items of any other type leave the row untouched, so this holder only renders LEVEL
        // entries.
        if (item.getType() == DepthItemType.LEVEL) {

            // A null percentage, or one that isNullOrZeroOrNaN rejects, is passed as 0.0, so the
            // layout always gets a number. For example, a NaN buy share is drawn as 0.0.
            percentageBackgroundLinearLayoutBuy.setPercentage(
                item.getPercentageBuy()?.takeUnless { it.isNullOrZeroOrNaN() } ?: 0.0
            )
            percentageBackgroundLinearLayoutSell.setPercentage(
                item.getPercentageSell()?.takeUnless { it.isNullOrZeroOrNaN() } ?: 0.0
            )

            // Texts and the click listener are set only when the item carries a level. With a null
            // level, only the two percentages above change.
            item.getLevel()?.let { level ->
                textViewCountBuy.text = level.orderCountBuy
                textViewAmountBuy.text = level.amountBuy
                textViewPriceBuy.text = level.valueBuy

                textViewCountSell.text = level.orderCountSell
                textViewAmountSell.text = level.amountSell
                textViewPriceSell.text = level.valueSell

                // The listener passes back the bound item itself, so the caller learns which level
                // was tapped.
                itemView.setOnClickListener {
                    onRowClick(item)
                }
            }

        }
    }

}
