/*
 * Feeds the horizontal strip of calendar event rows. setItems swaps in the new list and redraws,
 * and each bind passes the row's entity and the two click callbacks to CalendarItemViewHolder.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity

class CalendarAdapter(
    onRetry: (() -> Unit)? = null,
    onRefresh: (() -> Unit)? = null,
    private val onItemClickListener: ((CalendarEntity, View) -> Unit)? = null,
    private val onInfoClickListener: ((CalendarEntity) -> Unit)? = null
) : RecyclerView.Adapter<CalendarItemViewHolder>() {

    private var items: List<CalendarEntity> = emptyList()

    fun setItems(value: List<CalendarEntity>) {
        // The list is copied, so later changes to the caller's list don't reach getItemCount or
        // onBindViewHolder until setItems runs again. notifyDataSetChanged then rebinds every
        // visible row.
        items = ArrayList(value)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CalendarItemViewHolder {
        return CalendarItemViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: CalendarItemViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.bindItem(
            item,
            onItemClickListener,
            onInfoClickListener
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
