package com.mirovel.android.tebyatirim.modules.reconciliation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationData

/**
 * All rows share one view type. The same click callback is handed to every view holder as it is
 * created.
 */
internal class ReconciliationAdapter(private val onClickListener: (ReconciliationData?) -> Unit) : RecyclerView.Adapter<ReconciliationViewHolder>() {

    private val items = arrayListOf<ReconciliationData>()
    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show. Every
     * row is redrawn.
     */
    fun setItems(list: List<ReconciliationData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReconciliationViewHolder {
        return ReconciliationViewHolder(parent, onClickListener)
    }

    override fun onBindViewHolder(holder: ReconciliationViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
