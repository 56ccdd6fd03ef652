/*
 * Shows depth rows of several kinds in one list. Each item's type ordinal becomes its view type,
 * that picks one of four holder classes, and every holder binds its item together with the shared
 * row-click callback.
 */
package com.mirovel.android.tebyatirim.modules.depth

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.model.login.DepthItemType
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem

class SymbolDepthAdapter constructor(
    private val onRowClick: (item: SymbolDepthDataItem) -> Unit,
) : RecyclerView.Adapter<DepthRowViewHolder>() {
    private val items = ArrayList<SymbolDepthDataItem>()

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not shown until this is called again. Every row is redrawn.
     */
    fun setItems(list: List<SymbolDepthDataItem>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = items[position].getType().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepthRowViewHolder {
        // View types match DepthItemType ordinals from getItemViewType. Any unmatched value gets a
        // level-row holder.
        return when (viewType) {
            DepthItemType.LEVEL.ordinal -> DepthLevelRowHolder(parent)
            DepthItemType.TRANSACTION.ordinal -> DepthTransactionRowHolder(parent)
            DepthItemType.HEADER_LEVEL.ordinal -> DepthLevelHeaderViewHolder(parent)
            DepthItemType.HEADER_TRANSACTION.ordinal -> DepthTransactionHeaderViewHolder(parent)
            else -> DepthLevelRowHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: DepthRowViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, onRowClick)
    }
}
