/*
 * Binds one calendar event to a row that shows its flag, region, date, importance icon and event
 * text, plus its actual, previous, forecast and period values. The adapter calls bind for each
 * position. It then uses the exposed three-dot, question-mark and detail views to attach click
 * handling and to toggle the details. getImportanceIcon turns an Importance into the drawable id
 * for the row's icon.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.importance

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import app.resources2.date.format.DateFormatter
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity
import com.mirovel.android.core.modulesportal.calendar.model.Importance
import com.mirovel.android.core.view.flag.CountryFlagMap
import com.mirovel.android.tebyatirim.R
import theme.ImageView
import theme.LinearLayout
import theme.TextView

class EconomicalCalenderViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_economical_calender)) {

    /**
     * Set to the current entity on each bind; here it is read only for the flag lookup.
     */
    private var boundItem: CalendarEntity? = null

    private val imageViewFlag: ImageView by bindView(R.id.irowCalendarShared_imageView_flag)
    private val textViewRegion: TextView by bindView(R.id.rowCalendarShared_textView_region)
    private val textViewDateAndHour: TextView by bindView(R.id.rowCalendarShared_textView_dateAndHour)
    /**
     * Public so the adapter can attach its three-dot callback after bind.
     */
    val imageView3Dot: ImageView by bindView(R.id.rowCalendarShared_imageView_3dot)
    val imageViewQuestionMark: ImageView by bindView(R.id.rowCalendarShared_imageView_questionMark)
    private val imageViewImportance: ImageView by bindView(R.id.rowCalendarShared_imageView_importance)
    private val textViewInfo: TextView by bindView(R.id.rowCalendarShared_textView_info)
    /**
     * Public because the adapter collapses this section on bind and toggles it on row taps.
     */
    val linearLayoutDetail: LinearLayout by bindView(R.id.rowCalendarShared_linearLayout_detail)
    private val textViewExpectedValue: TextView by bindView(R.id.rowCalendarShared_textView_expectedValue)
    private val textViewPreviousValue: TextView by bindView(R.id.rowCalendarShared_textView_previousValue)
    private val textViewActualValue: TextView by bindView(R.id.rowCalendarShared_textView_actualValue)
    private val textViewPeriodValue: TextView by bindView(R.id.rowCalendarShared_textView_periodValue)


    fun bind(item: CalendarEntity) {
        boundItem = item

        // Shown only when the entity has info, so a recycled row never keeps an icon it should not
        // have.
        imageViewQuestionMark.visibility = if (item.hasInfo()) View.VISIBLE else View.GONE
        // The country code is turned into text for the flag lookup; if the country or its code is
        // null, toString produces the string "null".
        imageViewFlag.setImageResource(CountryFlagMap.getResourceId(boundItem?.country?.code.toString()))
        textViewRegion.text = item.countryName
        // The pattern string is passed unchanged to DateFormatter.
        textViewDateAndHour.text = DateFormatter.format(item.date, "DD.MM.YYYY hh:mm")

        imageViewImportance.setImageResource(getImportanceIcon(item.importance))
        textViewInfo.text = item.event

        // The actual, previous, forecast and period values are shown as supplied, inside the
        // detail section that the adapter collapses on each bind.
        textViewActualValue.text = item.actual

        textViewPreviousValue.text = item.previous

        textViewExpectedValue.text = item.forecast

        textViewPeriodValue.text = item.periodName

    }

    /**
     * The when has no else, so it must cover every Importance. NONE maps to its own icon, while
     * LOW, MEDIUM and HIGH reuse the drawables the importance filter spinner shows.
     */
    fun getImportanceIcon(importance: Importance): Int {
        val icon = when (importance) {
            Importance.NONE -> R.drawable.icon_importance_none
            Importance.LOW -> R.drawable.importance_1
            Importance.MEDIUM -> R.drawable.importance_2
            Importance.HIGH -> R.drawable.importance_3

        }
        return icon
    }
}
