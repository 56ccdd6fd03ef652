/*
 * Shows a list of broker entries in a RecyclerView. setItems copies the entries into the adapter's
 * own list and redraws every row, and each row is built and filled by a SymbolBrokerViewHolder.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shared.lib.model.api.symbol.broker.BrokerItem

class SymbolBrokerAdapter : RecyclerView.Adapter<SymbolBrokerViewHolder>() {

    /**
     * This starts as a mutable ArrayList and is never reassigned, so the cast in setItems succeeds
     * and the new entries land here.
     */
    private var items: List<BrokerItem> = arrayListOf()


    fun setItems(value: List<BrokerItem>) {
        // The backing list is replaced in place only when it is mutable
        (items as? MutableList<BrokerItem>)?.let {
            it.clear()
            it.addAll(value)
        }
        // No diff is computed, so every visible row is rebound after each update.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolBrokerViewHolder = SymbolBrokerViewHolder(parent)

    override fun onBindViewHolder(holder: SymbolBrokerViewHolder, position: Int) = holder.bind(items[position])
}
