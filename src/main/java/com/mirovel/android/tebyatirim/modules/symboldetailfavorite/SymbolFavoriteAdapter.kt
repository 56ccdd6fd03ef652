/*
 * Binds each saved list to a row, giving every row the same symbol and the same click callback
 * passed in at construction.
 */
package com.mirovel.android.tebyatirim.modules.symboldetailfavorite

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.configuration.model.FavoriteItem
import com.mirovel.android.core.configuration.model.Symbol

class SymbolFavoriteAdapter(private val symbol: Symbol?,
                            private val itemOnClickListener: (FavoriteItem) -> Unit)
    : RecyclerView.Adapter<SymbolFavoriteViewHolder>() {

    private val items: MutableList<FavoriteItem> = mutableListOf()

    override fun onBindViewHolder(holder: SymbolFavoriteViewHolder, position: Int) {
        holder.bind(items[position], symbol, itemOnClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list
     * stay hidden until the next call; notifyDataSetChanged then rebinds all rows.
     */
    fun setItems(list: List<FavoriteItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolFavoriteViewHolder {
        return SymbolFavoriteViewHolder(parent)
    }
}
