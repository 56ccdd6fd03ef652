/*
 * Fills one calendar event row and wires up its taps. bindItem writes the flag, region, date,
 * importance icon, event text and the actual, previous, forecast and period values. It shows the
 * question mark only when the entity has info. It attaches two tap targets: the three-dot icon
 * reports the entity together with that icon view, and the row container reports only the entity.
 * Views are looked up once when the holder is built and reused on every rebind.
 */
package com.mirovel.android.tebyatirim.modules.research.home

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.core.modulesportal.calendar.model.Importance
import com.mirovel.android.core.view.flag.CountryFlagMap
import com.mirovel.android.tebyatirim.R
import theme.ImageView
import theme.TextView

class CalendarItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflateChild(
        R.layout.row_research_home_calendar_item
    )
) {

    /**
     * Each lookup is forced non-null, so a layout without any of these ids throws when the holder
     * is created, not when it is bound.
     */
    private val imageViewFlag = itemView.findViewById<ImageView>(R.id.irowCalendarShared_imageView_flag)!!
    private val textViewRegion = itemView.findViewById<TextView>(R.id.rowCalendarShared_textView_region)!!
    private val textViewDateAndHour = itemView.findViewById<TextView>(R.id.rowCalendarShared_textView_dateAndHour)!!
    val imageView3Dot = itemView.findViewById<ImageView>(R.id.rowCalendarShared_imageView_3dot)!!
    val imageViewQuestionMark = itemView.findViewById<ImageView>(R.id.rowCalendarShared_imageView_questionMark)!!
    private val imageViewImportance = itemView.findViewById<ImageView>(R.id.rowCalendarShared_imageView_importance)!!
    private val textViewInfo = itemView.findViewById<TextView>(R.id.rowCalendarShared_textView_info)!!
    private val linearLayoutDetail = itemView.findViewById<theme.LinearLayout>(R.id.rowCalendarShared_linearLayout_detail)!!
    private val linearLayoutContainer = itemView.findViewById<LinearLayout>(R.id.rowCalendarShared_linearLayout_container)!!
    private val textViewExpectedValue = itemView.findViewById<TextView>(R.id.rowCalendarShared_textView_expectedValue)!!
    private val textViewPreviousValue = itemView.findViewById<TextView>(R.id.rowCalendarShared_textView_previousValue)!!
    private val textViewActualValue = itemView.findViewById<TextView>(R.id.rowCalendarShared_textView_actualValue)!!
    private val textViewPeriodValue = itemView.findViewById<TextView>(R.id.rowCalendarShared_textView_periodValue)!!

    /**
     * Maps each importance level to its drawable. For example, MEDIUM gives importance_2.
     */
    private fun resolveImportanceIcon(importance: Importance): Int =
        when (importance) {
            Importance.NONE -> R.drawable.icon_importance_none
            Importance.LOW -> R.drawable.importance_1
            Importance.MEDIUM -> R.drawable.importance_2
            Importance.HIGH -> R.drawable.importance_3
        }

    fun bindItem(
        item: CalendarEntity,
        onItemClick: ((CalendarEntity, View) -> Unit)?,
        onInfoClick: ((CalendarEntity) -> Unit)?
    ) {

        // Visibility is set both ways because a recycled holder may still show the question mark
        // from an earlier row.
        imageViewQuestionMark.visibility = if (item.hasInfo()) View.VISIBLE else View.GONE

        // A null country makes the chain yield null, and toString turns that into the text "null",
        // which is what the flag lookup then receives.
        imageViewFlag.setImageResource(CountryFlagMap.getResourceId(item.country?.code.toString()))
        textViewRegion.text = item.countryName
        textViewDateAndHour.text = item.date.format("DD.MM.YYYY hh:mm:ss")
        imageViewImportance.setImageResource(resolveImportanceIcon(item.importance))

        textViewInfo.text = item.event
        textViewActualValue.text = item.actual
        textViewPreviousValue.text = item.previous
        textViewExpectedValue.text = item.forecast
        textViewPeriodValue.text = item.periodName

        if (!item.hasInfo()) imageViewQuestionMark.setGone()
        // Both listeners are replaced on every bind, so a tap reports the entity shown now and not
        // one from an earlier binding. A null callback makes the tap do nothing.
        imageView3Dot.setOnClickListener { onItemClick?.invoke(item, imageView3Dot) }
        linearLayoutContainer.setOnClickListener(
            CalendarItemClickListener(
                onInfoClick = onInfoClick,
                item = item
            )
        )

    }

    /**
     * Keeps the entity and callback for the container tap. onClick ignores the clicked view and
     * passes only the stored entity.
     */
    private class CalendarItemClickListener(
        private val onInfoClick: ((CalendarEntity) -> Unit)?,
        private val item: CalendarEntity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            onInfoClick?.invoke(item)
        }
    }
}
