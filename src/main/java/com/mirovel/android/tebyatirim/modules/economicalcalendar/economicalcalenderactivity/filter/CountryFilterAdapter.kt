/*
 * Supplies spinner rows for choosing a country source of calendar events, backed by an
 * ArrayAdapter over a nullable CalendarSource list. The closed spinner view and the dropdown rows
 * both inflate the same row layout and hide the importance icon. The closed view shows an arrow,
 * while dropdown rows hide it and paint the popup parent with a theme-dependent background. A null
 * item and CalendarSource.UNDEFINED both show the all-countries text, so either can act as the
 * no-filter choice.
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
import com.mirovel.android.core.modulesportal.calendar.model.CalendarSource
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

/**
 * A null list becomes an empty ArrayList, so the adapter starts with zero items instead of
 * failing.
 */
class CountryFilterAdapter(context: Context, resource: Int, list: List<CalendarSource?>?)
    : ArrayAdapter<CalendarSource?>(context, resource, (list ?: ArrayList())) {

    /**
     * Resolved once at construction from the theme at that moment; a later theme change does not
     * reach adapters that already exist.
     */
    private val dropDownBackground = ContextCompat.getDrawable(context, if (ThemeManager.isDark()) R.color.dark else R.color.white)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.row_epias_spinner_economical_calender_filter, parent, false)

        val textViewTitle = view.findViewById<TextView>(R.id.rowTebSpinner_textView_title)!!
        val imageviewImportance = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_importance)!!
        val imageviewArrow = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_arrow)!!

        // Runs on every dropdown row request, so the popup container takes the dark or white color
        // chosen at construction.
        parent?.setBackgroundDrawable(dropDownBackground)

        imageviewArrow.visibility = View.GONE
        imageviewImportance.visibility = View.GONE

        // Null and UNDEFINED fall back to the same all-countries text; any other source shows its
        // title().
        if (getItem(position) != null) {
            if (getItem(position) == CalendarSource.UNDEFINED) {
                textViewTitle.text = "Tüm Ülkeler"
            } else {
                textViewTitle.text = getItem(position)?.title()
            }
        } else {
            textViewTitle.text = "Tüm Ülkeler"
        }

        return view
    }

    /**
     * Closed spinner view: uses the same title rules as the dropdown, but shows the arrow and
     * leaves the parent background alone.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.row_epias_spinner_economical_calender_filter, parent, false)
        val textViewTitle = view.findViewById<TextView>(R.id.rowTebSpinner_textView_title)!!
        val imageviewImportance = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_importance)!!
        val imageviewArrow = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_arrow)!!

        imageviewArrow.visibility = View.VISIBLE
        imageviewImportance.visibility = View.GONE

        if (getItem(position) != null) {
            if (getItem(position) == CalendarSource.UNDEFINED) {
                textViewTitle.text = "Tüm Ülkeler"
            } else {
                textViewTitle.text = getItem(position)?.title()
            }
        } else {
            textViewTitle.text = "Tüm Ülkeler"
        }
        return view
    }
}
