/*
 * Backs a RecyclerView of daily order rows. setItems replaces the whole list and refreshes
 * everything. Each bind passes the row, the three shared label texts and the options callback to
 * DailyForwardOrderHolder.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import e.a.a.c.d.summary.InvestmentSummaryView

class DailyOrderAdapter(private val optionsCallback: (InvestmentSummaryView, View) -> Unit) : RecyclerView.Adapter<DailyForwardOrderHolder>() {
    private val orders = arrayListOf<InvestmentSummaryView>()

    /**
     * These label texts are shared by every row and are read only at bind time. Set them before
     * setItems, or the rows already shown keep the old text.
     */
    var quantityText = ""
    var priceText = ""
    var statusText = ""

    override fun getItemCount(): Int {
        return orders.size
    }

    fun setItems(list: List<InvestmentSummaryView>) {
        orders.clear()
        orders.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DailyForwardOrderHolder, position: Int) {
        holder.bind(orders[position], quantityText, priceText, statusText, optionsCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyForwardOrderHolder {
        return DailyForwardOrderHolder(parent)
    }
}
