/*
 * RecyclerView adapter that shows QuestionaryResultItem rows, each in a ResultItemViewHolder;
 * setItems swaps in a new list and redraws every row.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class QuestionaryResultAdapter : RecyclerView.Adapter<ResultItemViewHolder>() {

    val items: MutableList<QuestionaryResultItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ResultItemViewHolder, position: Int) {
        // The second argument is true only for the final row; with 3 items, only position 2 gets
        // true.
        holder.bind(items[position], itemCount - 1 == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultItemViewHolder {
        return ResultItemViewHolder(parent)
    }

    /**
     * Copies the given items into this adapter's own list, so later changes to the caller's list
     * show only after another setItems call.
     */
    fun setItems(items: List<QuestionaryResultItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
