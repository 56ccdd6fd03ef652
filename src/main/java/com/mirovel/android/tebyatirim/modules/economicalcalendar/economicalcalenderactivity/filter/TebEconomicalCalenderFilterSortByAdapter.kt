/*
 * An ArrayAdapter for sort-order options that uses one row layout for both the closed spinner and
 * its dropdown list, showing each item's label. The closed view shows an arrow icon. Dropdown rows
 * hide the arrow and repaint their parent with a theme-dependent background. The importance icon
 * is hidden in both. Neither method reuses convertView, so every call inflates a fresh row.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

/**
 * A null options list is replaced by an empty ArrayList, so the adapter reports zero items instead
 * of failing.
 */
internal class TebEconomicalCalenderFilterSortByAdapter(
    context: Context,
    resourceId: Int,
    objects: List<CalendarSortOrder>?
) : ArrayAdapter<CalendarSortOrder>(context, resourceId, objects ?: ArrayList()) {

    /**
     * The background is resolved once, at construction, from ThemeManager.isDark(). A theme change
     * afterwards is not reflected in this adapter.
     */
    private val backgroundDrawable: Drawable? = ContextCompat.getDrawable(
        context,
        if (ThemeManager.isDark()) R.color.dark else R.color.white
    )

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView = LayoutInflater.from(context)
            .inflate(R.layout.row_epias_spinner_economical_calender_filter, parent, false)
        // The dropdown's parent is repainted each time a row is built, so the list background
        // follows the theme chosen when the adapter was created.
        parent?.setBackgroundDrawable(backgroundDrawable)
        val textView = rowView.findViewById<TextView>(R.id.rowTebSpinner_textView_title)!!
        val imageView =
            rowView.findViewById<ImageView>(R.id.rowTebSpinner_imageView_importance)!!
        val imageViewArr = rowView.findViewById<ImageView>(R.id.rowTebSpinner_imageView_arrow)!!
        // Dropdown rows hide both icons and show only the label.
        imageViewArr.visibility = View.GONE
        imageView.visibility = View.GONE
        val item: CalendarSortOrder? = getItem(position)
        // A null item leaves the text empty rather than throwing.
        textView.text = item?.label
        return rowView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView = LayoutInflater.from(context)
            .inflate(R.layout.row_epias_spinner_economical_calender_filter, parent, false)
        val textView = rowView.findViewById<TextView>(R.id.rowTebSpinner_textView_title)!!
        val imageView =
            rowView.findViewById<ImageView>(R.id.rowTebSpinner_imageView_importance)!!
        val imageViewArr = rowView.findViewById<ImageView>(R.id.rowTebSpinner_imageView_arrow)!!
        // Only the closed spinner shows the arrow, which sets it apart from the dropdown rows.
        imageViewArr.visibility = View.VISIBLE
        imageView.visibility = View.GONE
        val item: CalendarSortOrder? = getItem(position)
        textView.text = item?.label

        return rowView
    }
}
