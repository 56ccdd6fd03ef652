/*
 * Renders the calendar section of the research home list: a clickable title, then either a
 * horizontal, snapping strip of event rows or a message with a retry link. bindHomeItem chooses
 * the branch by whether calendarItems is null or empty. It toggles the progress bar, list and
 * message container so that only one state shows. The inner adapter is created once per holder and
 * gets new items on each bind. Retry switches the section to loading until the next bind.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.resources2.util.DensityUnit
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.tebyatirim.R

class ResearchHomeCalendarViewHolder(
    parent: ViewGroup,
    onTitleClick: (() -> Unit)?,
    onRetry: (() -> Unit)?,
    onItemClick: ((CalendarEntity, View) -> Unit)?,
    onInfoClick: ((CalendarEntity) -> Unit)?
) : RecyclerView.ViewHolder(
    parent.inflateChild(
        R.layout.row_research_home_calendar
    )
) {

    private val linearLayoutTitle: LinearLayout =
        itemView.findViewById<LinearLayout>(R.id.rowResearchHomeCalendar_linearLayout_title)!!
    private val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rowResearchHomeCalendar_recyclerView)!!
    private val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.rowResearchHomeCalendar_progressBar)!!
    private val linearLayoutMessageContainer: LinearLayout =
        itemView.findViewById<LinearLayout>(R.id.rowResearchHomeCalendar_linearLayout_messageContainer)!!
    private val textViewMessage: TextView = itemView.findViewById<TextView>(R.id.rowResearchHomeCalendar_textView_message)!!
    private val textViewRetry: TextView = itemView.findViewById<TextView>(R.id.rowResearchHomeCalendar_textView_retry)!!
    /**
     * The adapter is built once with the constructor callbacks, so row and info taps inside the
     * strip go to those callbacks.
     */
    private val calendarAdapter = CalendarAdapter(onTitleClick, onRetry, onItemClick, onInfoClick)

    init {
        // The snap helper is attached only once, in init, because attaching a second snap helper
        // to the same RecyclerView throws. It aligns the nearest row after a scroll or fling.
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }

    fun bindHomeItem(
        researchHomeItem: ResearchHomeItem,
        onTitleClick: (() -> Unit)?,
        onRetry: (() -> Unit)?,
        onItemClick: ((CalendarEntity, View) -> Unit)?,
        onInfoClick: ((CalendarEntity) -> Unit)?
    ) {
        linearLayoutTitle.setOnClickListener { onTitleClick?.invoke() }

        // A null list and an empty list both take the message branch. For example, two items show
        // the strip, while zero show the message and retry link.
        if ((researchHomeItem.calendarItems ?: emptyList()).isNotEmpty()) {

            linearLayoutMessageContainer.setGone()
            progressBar.setGone()
            recyclerView.setVisible()

            //Item Adapter
            recyclerView.adapter = calendarAdapter
            recyclerView.layoutManager =
                LinearLayoutManager(
                    itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            // The same RecyclerView is rebound many times, and each added decoration would apply
            // its offset again, so a decoration is added only when there is none yet.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    SpacingItemDecoration()
                )
            }
            calendarAdapter.setItems(researchHomeItem.calendarItems ?: emptyList())

        } else {

            progressBar.setGone()
            recyclerView.setGone()

            linearLayoutMessageContainer.setVisible()
            textViewMessage.setVisible()
            textViewRetry.setVisible()

            textViewMessage.text = researchHomeItem.message

            // Tapping retry leaves only the progress bar visible. The section stays that way until
            // bindHomeItem runs again with new data.
            textViewRetry.setOnClickListener {
                onRetry?.invoke()
                progressBar.setVisible()
                linearLayoutMessageContainer.setGone()
                recyclerView.setGone()
            }
        }
    }

    /**
     * Indents the strip's start by 10 dp, converted through DensityUnit. Every later row gets only
     * the offsets set by super.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Left spacing only for the first item
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DensityUnit.DP.toPx(view.context, 10)
            }
        }
    }
}
