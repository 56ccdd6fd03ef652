/*
 * Keeps its own list of cash movements and binds each position to a CashMovementViewHolder,
 * flagging the final position so that its divider is hidden.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CashMovementsAdapter() : RecyclerView.Adapter<CashMovementViewHolder>() {

    private val items: MutableList<CashMovementItem> = mutableListOf()

    override fun onBindViewHolder(holder: CashMovementViewHolder, position: Int) {
        // With three items, only position 2 gets isLast true.
        holder.bind(items[position], items.size - 1 == position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list by copying it into the private list. notifyDataSetChanged then
     * rebinds every row, so the last-row flag follows the new size.
     */
    fun setItems(items: List<CashMovementItem>) {
        this@CashMovementsAdapter.items.clear()
        this@CashMovementsAdapter.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashMovementViewHolder {
        return CashMovementViewHolder(parent)
    }

}
