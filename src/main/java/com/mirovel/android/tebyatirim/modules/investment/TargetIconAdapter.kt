/*
 * Supplies a RecyclerView with one icon row per investment category, creating a
 * TargetIconViewHolder per row and binding each to the category at its position; the count is read
 * fresh on every call.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Position indexes directly into InvestmentCategory.categories, so rows follow that list's order and
 * count.
 */
class TargetIconAdapter : RecyclerView.Adapter<TargetIconViewHolder>() {

    override fun onBindViewHolder(holder: TargetIconViewHolder, position: Int) {
        holder.bind(InvestmentCategory.categories[position])
    }

    override fun getItemCount(): Int {
        return InvestmentCategory.categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetIconViewHolder {
        // Each holder inflates its own row layout into parent, so viewType is ignored and every
        // row uses the same layout.
        return TargetIconViewHolder(parent)
    }
}
