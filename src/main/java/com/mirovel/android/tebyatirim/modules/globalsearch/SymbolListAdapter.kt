/*
 * Binds each symbol in a list to a GlobalSearchSymbolViewHolder, together with the current search
 * text. A holder's click reports its position, and the adapter turns that position back into a
 * symbol for onClick.
 */
package com.mirovel.android.tebyatirim.modules.globalsearch

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.configuration.model.Symbol

/**
 * highlightColor is passed unchanged to every view holder.
 */
class SymbolListAdapter(
    private val onClick: (Symbol) -> Unit,
    private val highlightColor: Int
) : RecyclerView.Adapter<GlobalSearchSymbolViewHolder>() {

    /**
     * The adapter's own copy of the items. A later change to the caller's list has no effect until
     * updateItems is called again.
     */
    private val symbols = arrayListOf<Symbol>()

    private var searchText = ""

    /**
     * The index comes from the holder and must be valid in the current list.
     */
    private val itemClickHandler: (Int) -> Unit = {
        symbols[it].apply(onClick)
    }

    override fun getItemCount(): Int {
        return symbols.size
    }

    /**
     * Replaces the list and the text together, then redraws every row.
     */
    fun updateItems(list: List<Symbol>, searchText: String) {
        this.searchText = searchText

        symbols.clear()
        symbols.addAll(list)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlobalSearchSymbolViewHolder {
        return GlobalSearchSymbolViewHolder(
            parent = parent,
            onClick = itemClickHandler,
            highlightColor = highlightColor
        )
    }

    override fun onBindViewHolder(holder: GlobalSearchSymbolViewHolder, position: Int) {
        holder.bind(symbol = symbols[position], searchText = searchText)
    }
}
