/*
 * Backs a RecyclerView of saved stock orders. The adapter owns the item list and builds each row
 * holder with click callbacks that carry positions, which it maps back to items. Whether a row is
 * checked is left to the caller's contains function.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class SavedOrderAdapter(private val onClick: (StockSavedOrder) -> Unit,
                                 private val onClickOptions: (StockSavedOrder, View) -> Unit,
                                 private val contains: (StockSavedOrder) -> Boolean) : RecyclerView.Adapter<SavedOrderViewHolder>() {

    /**
     * Only setItems replaces this list. Holder callbacks index into it by adapter position at the
     * moment of the click.
     */
    private val items = ArrayList<StockSavedOrder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedOrderViewHolder {
        return SavedOrderViewHolder(parent, { position -> onClick(items[position]) }, { position, view -> onClickOptions(items[position], view) }, contains)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SavedOrderViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setItems(list: List<StockSavedOrder>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
