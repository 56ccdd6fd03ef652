/*
 * Binds a header row: it inflates the header layout through the base holder and writes the group
 * title into its single text view.
 */
package app.symbolsearch.view

import android.view.ViewGroup
import android.widget.TextView
import app.storage.bindView
import com.mirovel.android.tebyatirim.R

class SymbolSearchHeaderViewHolder(parent: ViewGroup) : BaseSymbolSearchViewHolder(parent, R.layout.row_symbol_search_header) {

    private val textView by bindView<TextView>(R.id.rowSymbolSearchHeader_textView)

    override fun bindHeader(header: String) {
        super.bindHeader(header)
        textView.text = header
    }
}
