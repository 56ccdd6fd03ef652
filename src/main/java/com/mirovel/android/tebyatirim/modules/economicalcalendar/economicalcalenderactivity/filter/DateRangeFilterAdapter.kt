/*
 * Supplies spinner rows for choosing a CalendarPeriod, showing each period's label in the shared
 * filter row layout. Dropdown rows hide both the arrow and the importance icon and give the popup
 * parent a theme-dependent background, while the closed spinner view shows the arrow. Every call
 * inflates a new row.
 */
package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter

import android.content.Context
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
 * Passing null yields an empty adapter instead of an exception.
 */
class DateRangeFilterAdapter(context: Context, resource: Int, list: List<CalendarPeriod>?)
    : ArrayAdapter<CalendarPeriod>(context, resource, list ?: ArrayList()) {

    private val dropDownBackground = ContextCompat.getDrawable(context, if (ThemeManager.isDark()) R.color.dark else R.color.white)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.row_epias_spinner_economical_calender_filter, parent, false)
        // Set before binding so the popup container takes the dark or white color picked when the
        // adapter was built.
        parent.setBackgroundDrawable(dropDownBackground)

        val textViewTitle = view.findViewById<TextView>(R.id.rowTebSpinner_textView_title)!!
        val imageviewImportance = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_importance)!!
        val imageviewArrow = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_arrow)!!

        imageviewArrow.visibility = View.GONE
        imageviewImportance.visibility = View.GONE

        val item = getItem(position)
        // The safe call leaves the text null instead of throwing if getItem returns no item.
        textViewTitle.text = item?.label
        return view
    }

    /**
     * Closed spinner view: same label as the dropdown row, with the arrow visible and the parent
     * background untouched.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.row_epias_spinner_economical_calender_filter, parent, false)
        val textViewTitle = view.findViewById<TextView>(R.id.rowTebSpinner_textView_title)!!
        val imageviewImportance = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_importance)!!
        val imageviewArrow = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_arrow)!!

        imageviewArrow.visibility = View.VISIBLE
        imageviewImportance.visibility = View.GONE

        val item = getItem(position)
        textViewTitle.text = item?.label

        return view
    }
}
