/*
 * Shows a list of order-approve rows and picks one of four row holders for each item by which of
 * its fields is set. getItemViewType and onCreateViewHolder share the numbers 0 to 3, and
 * onBindViewHolder matches on the holder class, so all three must change together.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OrderApproveAdapter : RecyclerView.Adapter<ApproveViewHolder>() {

    private val items = mutableListOf<OrderApproveItem>()

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setItems(value: List<OrderApproveItem>) {
        items.clear()
        items.addAll(value)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Fields are checked in this order, so an item with both an entity and a message becomes type
     * 0, and an item with none of the four becomes -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].orderApproveEntity != null -> 0
            items[position].orderApproveSubEntity != null -> 1
            items[position].message != null -> 2
            items[position].updateValues != null -> 3
            else -> -1
        }
    }

    /**
     * Any other type, including -1, gets the plain simple_list_item_1 row, which onBindViewHolder
     * leaves unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApproveViewHolder {
        return when (viewType) {
            0 -> OrderApproveMainViewHolder(parent)
            1 -> OrderApproveSubViewHolder(parent)
            2 -> OrderApproveInfoViewHolder(parent)
            3 -> OrderApproveUpdateViewHolder(parent)
            else -> ApproveViewHolder(parent, android.R.layout.simple_list_item_1)
        }
    }

    /**
     * Each branch binds only when the field that chose the row type is non-null.
     */
    override fun onBindViewHolder(holder: ApproveViewHolder, position: Int) {
        when (holder) {
            is OrderApproveMainViewHolder -> items[position].orderApproveEntity?.let {
                holder.bind(it, items[position].isFirst)
            }
            is OrderApproveSubViewHolder -> items[position].orderApproveSubEntity?.let {
                holder.bind(it)
            }
            is OrderApproveInfoViewHolder -> items[position].message?.let {
                holder.setInfo(it)
            }
            is OrderApproveUpdateViewHolder -> items[position].updateValues?.let {
                holder.bind(it)
            }
        }
    }

}
