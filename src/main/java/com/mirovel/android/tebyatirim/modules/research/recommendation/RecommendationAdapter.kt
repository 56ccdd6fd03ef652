/*
 * Displays a list of recommendations in a RecyclerView, picking a dual or single row holder for
 * each item from its category. Click, long-click and checked listeners and the selection-mode flag
 * are stored here and handed to each holder on bind, so changing them affects only rows bound
 * later, such as after setItems, which replaces the list and redraws everything.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resources2.util.DensityUnit

import com.mirovel.android.tebyatirim.config.ServiceLocator

class RecommendationAdapter : RecyclerView.Adapter<RecommendationBaseViewHolder>() {

    private var onItemClickListener: ((Recommendation) -> Unit)? = null
    private var onItemLongClickListener: ((Recommendation) -> Unit)? = null
    private var onCheckedChangeListener: ((Recommendation, selected: Boolean) -> Unit)? = null
    private var selectionMode = false

    fun setOnItemClickListener(listener: ((Recommendation) -> Unit)?) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: ((Recommendation) -> Unit)?) {
        onItemLongClickListener = listener
    }

    private val items = ArrayList<Recommendation>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns only 1 or 0; onCreateViewHolder maps 1 to the dual holder and anything else to the
     * single one.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // Category 18 is shown with the dual layout
        if (item.categoryId == 18) return 1
        return 0
    }


    fun setOnCheckedChangeListener(listener: ((Recommendation, selected: Boolean) -> Unit)?) {
        this.onCheckedChangeListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendationBaseViewHolder {

        return when (viewType) {
            1 -> DualRecommendationViewHolder(parent)
            else -> RecommendationSingleViewHolder(parent)
        }
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    override fun onBindViewHolder(holder: RecommendationBaseViewHolder, position: Int) {
        holder.bind(
            items[position],
            onItemClickListener,
            onItemLongClickListener,
            onCheckedChangeListener,
            getItemPadding(position)
        )
    }

    /**
     * In selection mode a dual row gets 330 dp and a single row 160 dp, each converted to pixels;
     * otherwise null.
     */
    private fun getItemPadding(position: Int): Int? {
        return if (selectionMode) {
            if (getItemViewType(position) == 1) {
                DensityUnit.DP.toPx(ServiceLocator.component.context, 330)
            } else
                DensityUnit.DP.toPx(ServiceLocator.component.context, 160)
        } else null
    }

    /**
     * An empty list leaves the adapter with no rows.
     */
    fun setItems(items: List<Recommendation>) {
        this.items.clear()
        // addAll copies the element references, so later changes to the caller's list do not reach
        // this adapter.
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
