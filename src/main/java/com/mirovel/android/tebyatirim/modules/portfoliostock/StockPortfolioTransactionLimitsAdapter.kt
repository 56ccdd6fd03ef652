/*
 * Shows limit rows in a RecyclerView, and each row is bound through
 * StockPortfolioTransactionLimitsViewHolder.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StockPortfolioTransactionLimitsAdapter : RecyclerView.Adapter<StockPortfolioTransactionLimitsViewHolder>() {
    override fun getItemCount(): Int = items.size

    private val items: MutableList<StockPortfolioTransactionLimitsItem> = mutableListOf()

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setItems(items: List<StockPortfolioTransactionLimitsItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockPortfolioTransactionLimitsViewHolder {
        return StockPortfolioTransactionLimitsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: StockPortfolioTransactionLimitsViewHolder, position: Int) {
        // Only the final position counts as last. With 4 items, only position 3 gets true, and the
        // holder hides its divider line.
        holder.bind(items[position], items.size - 1 == position)
    }

}
