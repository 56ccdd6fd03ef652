/*
 * Shows model portfolio items in a RecyclerView, binding each row's item to a MatchViewHolder.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ModelPortfolioAdapter : RecyclerView.Adapter<MatchViewHolder>() {

    private val items = ArrayList<ModelPortfolioItem>()

    /**
     * Replaces the whole contents and redraws every row. The caller's list is copied, so later
     * changes to it are not seen.
     */
    fun setItems(list: List<ModelPortfolioItem>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int =
        items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder =
        MatchViewHolder(parent)

    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
