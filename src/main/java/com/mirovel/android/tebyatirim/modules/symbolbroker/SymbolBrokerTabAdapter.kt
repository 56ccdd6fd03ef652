/*
 * RecyclerView adapter for a symbol's broker rows. It keeps its own list of
 * SymbolBrokerAdapterItem values, which setItems swaps out in one step before redrawing every row.
 * Each bind passes the item at that position to its holder, and the row count is always the size
 * of the current list.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A single view type is used, so every row is a SymbolBrokerTabViewHolder bound to one
 * SymbolBrokerAdapterItem.
 */
class SymbolBrokerTabAdapter : RecyclerView.Adapter<SymbolBrokerTabViewHolder>() {

    /**
     * Because setItems copies into this list, changes the caller later makes to the passed list
     * don't reach the screen until setItems is called again.
     */
    private var items: MutableList<SymbolBrokerAdapterItem> = mutableListOf()

    fun setItems(value: List<SymbolBrokerAdapterItem>) {
        items.clear()
        items.addAll(value)
        // A full refresh is needed because the list is replaced as a whole; without it,
        // RecyclerView would keep showing the old rows.
        notifyDataSetChanged()
    }

    // ************************************************************************************************************************************************************************
    // *********************************************************************** Overrides **************************************************************************************
    // ************************************************************************************************************************************************************************

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolBrokerTabViewHolder {
        return SymbolBrokerTabViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SymbolBrokerTabViewHolder, position: Int) {
        // The position always indexes the current list, which has exactly getItemCount rows.
        holder.bind(items[position])
    }
}
