package com.mirovel.android.tebyatirim.modules.reconciliation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A label and value list with no click handling.
 */
class ReconciliationDetailAdapter() : RecyclerView.Adapter<ReconciliationDetailViewHolder>() {

    private val items = arrayListOf<ReconciliationDetailAdapterItem>()
    /**
     * Replaces all rows and rebinds every one. An empty list clears the list.
     */
    fun setItems(itemList: List<ReconciliationDetailAdapterItem>) {
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReconciliationDetailViewHolder {
        return ReconciliationDetailViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ReconciliationDetailViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
