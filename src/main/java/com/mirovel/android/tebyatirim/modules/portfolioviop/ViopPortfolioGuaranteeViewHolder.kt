/*
 * Holds one guarantee row, inflated from its own item layout, showing name and value with a
 * divider line below.
 */
package com.mirovel.android.tebyatirim.modules.portfolioviop

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import theme.TextView
import theme.View

class ViopPortfolioGuaranteeViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_viop_portfolio_guarantees_item)) {

    private val textViewName: TextView by bindView(R.id.rowViopPortfolioGuaranteeItem_textView_name)
    private val textViewValue: TextView by bindView(R.id.rowViopPortfolioGuaranteeItem_textView_value)

    private val viewLine: View by bindView(R.id.rowViopPortfolioGuaranteeItem_view_line)

    fun bind(item: GuaranteeItem, isLast: Boolean) {
        textViewName.text = item.name
        textViewValue.text = item.value
        // The last row sets the divider to GONE. Every other row restores it to VISIBLE on each
        // bind, because holders are reused.
        viewLine.visibility = if (isLast) android.view.View.GONE else android.view.View.VISIBLE
    }

}
