/*
 * Shows one model-portfolio match as a RecyclerView row. The constructor inflates the match row
 * layout with the parent, and bindView delegates bind five text views by their ids. bind then
 * copies the symbol code, percentage, amount, order type and price from one ModelPortfolioItem
 * into them.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import app.storage.bindView
import com.mirovel.android.tebyatirim.R

class MatchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflateChild(
        R.layout.row_model_portfolio_match
    )
) {
    private val textViewSymbol: TextView by bindView(R.id.rowModelPortfolioMatch_textView_symbol)
    private val textViewPercentage: TextView by bindView(R.id.rowModelPortfolioMatch_textView_percentage)
    private val textViewAmount: TextView by bindView(R.id.rowModelPortfolioMatch_textView_amount)
    private val textViewOrderType: TextView by bindView(R.id.rowModelPortfolioMatch_textView_orderType)
    private val textViewPrice: TextView by bindView(R.id.rowModelPortfolioMatch_textView_price)

    /**
     * Sets all five fields on every call, so a recycled row keeps no text from the item it showed
     * before.
     */
    fun bind(adapterItem: ModelPortfolioItem) {
        textViewSymbol.text = adapterItem.symbol.displayCode
        textViewPercentage.text = adapterItem.percentageDisplay
        textViewAmount.text = adapterItem.amountDisplay
        textViewOrderType.text = adapterItem.orderType
        textViewPrice.text = adapterItem.priceDisplay
    }
}
