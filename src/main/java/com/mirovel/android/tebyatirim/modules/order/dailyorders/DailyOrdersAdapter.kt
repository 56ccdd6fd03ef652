/*
 * Lists daily orders in a RecyclerView. A tap on a row, or on its options control, is passed to
 * the matching constructor callback together with the tapped order. Each row is bound with the
 * three field keys held here.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of one daily-order tab. The three keys name the fields shown in the three columns; set
 * them before setItems, or call notifyDataSetChanged after changing them.
 */
class DailyOrdersAdapter(
    private val optionsCallback: (DisplayableOrder, View) -> Unit,
    private val rowCallback: (DisplayableOrder) -> Unit
) : RecyclerView.Adapter<DailyOrderViewHolder>() {

    private val orders = mutableListOf<DisplayableOrder>()
    /**
     * The keys are empty until the setters run, so rows bound before then get empty keys.
     */
    private var quantityKey = ""
    private var priceKey = ""
    private var statusKey = ""

    fun setQuantityText(key: String) {
        quantityKey = key
    }

    fun setPriceText(key: String) {
        priceKey = key
    }

    fun setStatusText(key: String) {
        statusKey = key
    }

    /**
     * The orders are copied into the adapter's own list, so later changes to the passed list do
     * not show until setItems is called again.
     */
    fun setItems(list: List<DisplayableOrder>) {
        orders.clear()
        orders.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = orders.size

    /**
     * The holder reports positions, and getOrNull turns a position outside the current list into a
     * no-op instead of an exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyOrderViewHolder =
        DailyOrderViewHolder(
            { position, view -> orders.getOrNull(position)?.let { optionsCallback(it, view) } },
            { position -> orders.getOrNull(position)?.let { rowCallback(it) } },
            parent
        )

    override fun onBindViewHolder(holder: DailyOrderViewHolder, position: Int) {
        holder.bind(orders[position], quantityKey, priceKey, statusKey)
    }
}
