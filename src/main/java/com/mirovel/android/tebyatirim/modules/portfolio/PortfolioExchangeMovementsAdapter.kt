/*
 * Lists title and value rows for exchange movements. setItems replaces the whole contents, and
 * each row is told whether it is the last one.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PortfolioExchangeMovementsAdapter : RecyclerView.Adapter<PortfolioExchangeMovementsViewHolder>() {

    private val items: ArrayList<PortfolioExchangeMovementsItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortfolioExchangeMovementsViewHolder {
        return PortfolioExchangeMovementsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PortfolioExchangeMovementsViewHolder, position: Int) {
        // With 3 items, only position 2 gets true.
        holder.bind(items[position], itemCount - 1 == position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null list clears the adapter and shows nothing.
     */
    fun setItems(list: List<PortfolioExchangeMovementsItem>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }
}
