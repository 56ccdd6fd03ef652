/*
 * Shows a flat list of financial-rate items in a RecyclerView: items flagged as sections get a
 * title holder, and all others get a name/value row holder. setItems replaces the whole list. The
 * view type chosen for each position then picks the holder class, and binding hands that
 * position's item to the holder.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail.factory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FinancialRatesAdapter : RecyclerView.Adapter<FinancialRatesViewHolder>() {

    private val items = mutableListOf<FinancialRatesItem>()

    /**
     * Replaces the contents wholesale, so each call redraws every row.
     */
    fun setItems(list: List<FinancialRatesItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isSection) TYPE_SECTION else TYPE_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FinancialRatesViewHolder {
        return when (viewType) {
            TYPE_SECTION -> FinancialRatesTitleViewHolder(parent)
            TYPE_ROW -> FinancialRatesRowViewHolder(parent)
            else -> FinancialRatesRowViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: FinancialRatesViewHolder, position: Int) {
        if (holder is FinancialRatesTitleViewHolder)
            holder.bind(items[position])
        else if (holder is FinancialRatesRowViewHolder)
            holder.bind(items[position])
    }

    companion object {

        const val TYPE_SECTION = 0

        const val TYPE_ROW = 1
    }
}
