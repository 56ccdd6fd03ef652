/*
 * Binds one transaction row of the depth screen, filling time, price, amount, buyer and seller
 * texts from the item's transaction model. The text colour of the row follows the trade direction,
 * and all five views are recoloured together on each bind. Unlike the level row, this holder
 * attaches no click listener, so the onRowClick callback goes unused here.
 */
package com.mirovel.android.tebyatirim.modules.depth

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.helpers.inflateChild
import app.ui.helpers.setTextColorRes
import app.storage.bindView
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.login.DepthItemType
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem
import com.mirovel.android.tebyatirim.uikit.theme.setTextColorThemed

class DepthTransactionRowHolder(parent: ViewGroup) : DepthRowViewHolder(
    parent.inflateChild(R.layout.row_symbol_depth_transaction)
) {

    private val viewContainer: View by bindView(R.id.rowSymbolDepthTransaction_linearLayout_container)

    private val textViewTime: TextView by bindView(R.id.rowSymbolDepthTransaction_textView_time)

    private val textViewPrice: TextView by bindView(R.id.rowSymbolDepthTransaction_textView_price)

    private val textViewAmount: TextView by bindView(R.id.rowSymbolDepthTransaction_textView_amount)

    private val textViewBuyer: TextView by bindView(R.id.rowSymbolDepthTransaction_textView_buyer)

    private val textViewSeller: TextView by bindView(R.id.rowSymbolDepthTransaction_textView_seller)

    override fun bind(item: SymbolDepthDataItem, onRowClick: (SymbolDepthDataItem) -> Unit) {
        // Only TRANSACTION items with a non-null transaction are drawn. Anything else leaves the
        // row as it was.
        if (item.getType() == DepthItemType.TRANSACTION) {
            item.getTransaction()?.let { model ->

                textViewTime.text = model.time
                textViewPrice.text = model.price
                textViewAmount.text = model.amount
                textViewBuyer.text = model.buyer
                textViewSeller.text = model.seller

                // Every branch sets a colour on all five views, so a row bound again for a
                // different trade never keeps the earlier colour. For example, a SELL row bound
                // again with a BUY trade turns fully shamrock.
                if (BuySellType.BUY == model.type) {
                    textViewTime.setTextColorRes(R.color.shamrock)
                    textViewPrice.setTextColorRes(R.color.shamrock)
                    textViewAmount.setTextColorRes(R.color.shamrock)
                    textViewBuyer.setTextColorRes(R.color.shamrock)
                    textViewSeller.setTextColorRes(R.color.shamrock)
                } else if (BuySellType.SELL == model.type) {
                    textViewTime.setTextColorRes(R.color.vermillion)
                    textViewPrice.setTextColorRes(R.color.vermillion)
                    textViewAmount.setTextColorRes(R.color.vermillion)
                    textViewBuyer.setTextColorRes(R.color.vermillion)
                    textViewSeller.setTextColorRes(R.color.vermillion)
                } else {
                    textViewTime.setTextColorThemed(R.color.black, R.color.white)
                    textViewPrice.setTextColorThemed(R.color.black, R.color.white)
                    textViewAmount.setTextColorThemed(R.color.black, R.color.white)
                    textViewBuyer.setTextColorThemed(R.color.black, R.color.white)
                    textViewSeller.setTextColorThemed(R.color.black, R.color.white)
                }

            }
        }
    }

}
