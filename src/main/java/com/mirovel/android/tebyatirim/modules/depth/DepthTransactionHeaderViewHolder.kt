/*
 * Shows the five column headings of the transaction section of the depth list, taken from an
 * item's header5 data. It mirrors the level heading holder but uses its own layout and plain text
 * fields.
 */
package com.mirovel.android.tebyatirim.modules.depth

import android.view.ViewGroup
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.login.DepthItemType
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem

class DepthTransactionHeaderViewHolder(parent: ViewGroup) :
    DepthRowViewHolder(parent.inflateChild(R.layout.row_symbol_depth_header_5)) {
    private val textViewText1: TextView by bindView(R.id.rowSymbolDepthHeader5_textView_text1)
    private val textViewText2: TextView by bindView(R.id.rowSymbolDepthHeader5_textView_text2)
    private val textViewText3: TextView by bindView(R.id.rowSymbolDepthHeader5_textView_text3)
    private val textViewText4: TextView by bindView(R.id.rowSymbolDepthHeader5_textView_text4)
    private val textViewText5: TextView by bindView(R.id.rowSymbolDepthHeader5_textView_text5)

    /**
     * This holder never calls onRowClick, so heading rows react to nothing here.
     */
    override fun bind(item: SymbolDepthDataItem, onRowClick: (SymbolDepthDataItem) -> Unit) {
        // Any other item type returns without clearing, and a null header5 also keeps
        // the previous text.
        if (item.getType() != DepthItemType.HEADER_TRANSACTION) return

        // Each view takes the matching header5 text in order, so column order follows the layout
        // ids text1 through text5.
        item.getHeader5()?.let { header5 ->
            textViewText1.text = header5.getText1()
            textViewText2.text = header5.getText2()
            textViewText3.text = header5.getText3()
            textViewText4.text = header5.getText4()
            textViewText5.text = header5.getText5()
        }
    }
}
