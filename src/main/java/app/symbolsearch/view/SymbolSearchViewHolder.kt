/*
 * Shows one symbol row with its code, description and an add or remove icon. Clicks on the icon
 * and on the row are wired once in init. They call the supplied callbacks with the symbol last
 * bound through the base holder, while bindSymbol sets the text and icon each time the row is
 * reused.
 */
package app.symbolsearch.view

import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import app.storage.bindView
import app.ui.helpers.setGone
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import com.mirovel.android.tebyatirim.R
import theme.ImageView

class SymbolSearchViewHolder(parent: ViewGroup,
                             onItemClick: ((SymbolSearchItem) -> Unit)?,
                             onAddRemoveClick: ((SymbolSearchItem) -> Unit)?) : BaseSymbolSearchViewHolder(parent, R.layout.row_symbol_search_data) {

    private val textViewSymbolCode by bindView<TextView>(R.id.rowSymbolSearchAdapterData_symbolCode)
    private val textViewSymbolDescription by bindView<TextView>(R.id.rowSymbolSearchAdapterData_symbolDescription)
    private val imageViewAddRemove by bindView<ImageView>(R.id.rowSymbolSearchAdapterData_imageView_addRemove)
    private val viewContainer by bindView<View>(R.id.rowSymbolSearchAdapterData_container)


    init {
        // Both listeners read the symbol stored by the base holder at click time, so it must have
        // been bound first; a null callback makes the click do nothing.
        imageViewAddRemove.setOnClickListener { onAddRemoveClick?.invoke(symbolSearchItem!!) }
        viewContainer.setOnClickListener { onItemClick?.invoke(symbolSearchItem!!) }
    }

    override fun bindSymbol(symbolSearchItem: SymbolSearchItem, isLight: Boolean, isAdded: Boolean) {
        textViewSymbolCode.text = symbolSearchItem.displayCode
        textViewSymbolDescription.text = symbolSearchItem.displayDesc

        // Light mode hides the icon; otherwise both theme variants get the added icon or the plus
        // icon, depending on isAdded.
        if (isLight) {
            imageViewAddRemove.setGone()
        } else {
            if (isAdded) {
                imageViewAddRemove.themeAttributes.darkImage = R.drawable.icon_added
                imageViewAddRemove.themeAttributes.lightImage = R.drawable.icon_added
            } else {
                imageViewAddRemove.themeAttributes.darkImage = R.drawable.icon_plus_edit_dark
                imageViewAddRemove.themeAttributes.lightImage = R.drawable.icon_plus_edit
            }
        }
    }
}
