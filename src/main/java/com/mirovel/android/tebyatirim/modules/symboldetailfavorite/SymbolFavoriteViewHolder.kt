/*
 * Inflates one row and fills it with the list name, a button whose icon shows whether the list
 * already holds the symbol, and a click handler for the whole row.
 */
package com.mirovel.android.tebyatirim.modules.symboldetailfavorite

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.core.configuration.model.FavoriteItem
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeHelper
import theme.ImageButton
import theme.TextView

class SymbolFavoriteViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_symbol_favorite)) {
    private val textViewListTitle: TextView by bindView(R.id.rowSymbolFavorites_textView_listTitle)
    private val imageButton: ImageButton by bindView(R.id.rowSymbolFavorites_imageButton)

    fun bind(item: FavoriteItem, symbol: Symbol?, onItemClickListener: (FavoriteItem) -> Unit) {
        // With a null symbol no icon is set, so the button keeps whatever background it had.
        // Otherwise a list without the symbol gets the plus icon, in its light or dark form by
        // theme, and a list that holds it gets the added icon in both themes.
        if (symbol != null) {
            if (!item.containsSymbol(symbol)) {
                ThemeHelper.setBackgroundResourceThemed(imageButton, R.drawable.icon_plus_edit, R.drawable.icon_plus_edit_dark)
            } else {
                ThemeHelper.setBackgroundResourceThemed(imageButton, R.drawable.icon_added, R.drawable.icon_added)
            }
        }
        textViewListTitle.text = item.listName
        // The click handler goes on the whole row, not on the image button.
        itemView.setOnClickListener { onItemClickListener(item) }
    }
}
