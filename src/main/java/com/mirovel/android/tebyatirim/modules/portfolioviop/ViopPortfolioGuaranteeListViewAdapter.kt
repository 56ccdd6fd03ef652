/*
 * Recycler adapter that keeps its own copy of the items and flags the last position so that row
 * hides its divider.
 */
package com.mirovel.android.tebyatirim.modules.portfolioviop

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ViopPortfolioGuaranteeListViewAdapter :
    RecyclerView.Adapter<ViopPortfolioGuaranteeViewHolder>() {
    private val items = mutableListOf<GuaranteeItem>()

    override fun onBindViewHolder(holder: ViopPortfolioGuaranteeViewHolder, position: Int) {
        // With three items, only position 2 gets isLast true.
        holder.bind(items[position], items.size - 1 == position)
    }

    override fun getItemCount() = items.size

    fun setItems(newItems: List<GuaranteeItem>) {
        items.clear()
        items.addAll(newItems)
        // A full rebind also refreshes the divider of the row that used to be last.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViopPortfolioGuaranteeViewHolder {
        return ViopPortfolioGuaranteeViewHolder(parent)
    }
}
