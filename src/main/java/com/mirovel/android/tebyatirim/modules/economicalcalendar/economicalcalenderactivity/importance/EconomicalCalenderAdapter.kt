/*
 * Shows a list of calendar events in a RecyclerView, keeping its own copy of the items and handing
 * row drawing to EconomicalCalenderViewHolder. Each bind first fills the holder. It then wires the
 * three-dot and question-mark callbacks to that row's entity and makes a tap on the row toggle its
 * detail section. setItems replaces the data and refreshes every row.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.importance

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity

class EconomicalCalenderAdapter(
    private val image3DotClickListener: (View, CalendarEntity) -> Unit,
    private val imageQuestionMarkClickListener: (CalendarEntity) -> Unit,
    itemViewClickListener: (CalendarEntity) -> Unit
) : RecyclerView.Adapter<EconomicalCalenderViewHolder>() {

    /**
     * Owned by the adapter; callers change it only through setItems.
     */
    private val items = ArrayList<CalendarEntity>()

    override fun onBindViewHolder(holder: EconomicalCalenderViewHolder, position: Int) {
        holder.bind(items[position])
        // Collapses the details on every bind so a recycled holder does not keep the expanded
        // state of an earlier row.
        holder.linearLayoutDetail.visibility = View.GONE

        holder.imageView3Dot.setOnClickListener {
            image3DotClickListener(it, items[position])
        }

        // The question-mark listener is attached only for entries with info, which matches the
        // holder hiding that icon otherwise.
        if (items[position].hasInfo()) {
            holder.imageViewQuestionMark.setOnClickListener {
                imageQuestionMarkClickListener(items[position])
            }
        }

        // Row click expands or collapses the detail section
        holder.itemView.setOnClickListener {
            if (holder.linearLayoutDetail.visibility == View.GONE) {
                holder.linearLayoutDetail.visibility = View.VISIBLE
            } else {
                holder.linearLayoutDetail.visibility = View.GONE
            }
        }


        setBottomMargin(holder.itemView)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EconomicalCalenderViewHolder
            = EconomicalCalenderViewHolder(parent)

    /**
     * Replaces the whole list, and null clears it; notifyDataSetChanged then redraws every row.
     */
    fun setItems(items: List<CalendarEntity>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }


    private fun setBottomMargin(view: View) {
        // Copies the current params into margin params, which keeps the width and height; the
        // bottom margin of 5 is in pixels.
        val params = ViewGroup.MarginLayoutParams(view.layoutParams)
        params.bottomMargin = 5
        view.layoutParams = params
    }

}
