/*
 * Supplies spinner rows for choosing a minimum event importance, showing each Importance as an
 * icon plus a caption. The closed spinner view and the dropdown rows share one layout and the same
 * icon and caption logic. The closed view shows the arrow, while dropdown rows hide it and recolor
 * the popup parent with a theme-dependent background. Importance values other than LOW, MEDIUM and
 * HIGH fall through the when without setting an icon, so the layout's default image stays.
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
import com.mirovel.android.core.modulesportal.calendar.model.Importance
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

/**
 * This constructor takes an ArrayList rather than a List; null becomes an empty list.
 */
class ImportanceFilterAdapter(context: Context, resource: Int, list: ArrayList<Importance>?)
    : ArrayAdapter<Importance>(context, resource, (list ?: ArrayList())) {

    /**
     * Computed once from the theme at construction and reused for every dropdown row.
     */
    private val dropDownBackground = ContextCompat.getDrawable(context, if (ThemeManager.isDark()) R.color.dark else R.color.white)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.row_epias_spinner_economical_calender_filter, parent, false)
        parent?.setBackgroundDrawable(dropDownBackground)

        val textViewTitle = view.findViewById<TextView>(R.id.rowTebSpinner_textView_title)!!
        val imageviewImportance = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_importance)!!
        val imageviewArrow = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_arrow)!!

        imageviewArrow.visibility = View.GONE
        imageviewImportance.visibility = View.VISIBLE

        // Maps LOW, MEDIUM and HIGH to importance_1, importance_2 and importance_3; for example
        // MEDIUM shows importance_2.
        when (getItem(position)) {
            Importance.LOW -> imageviewImportance.setImageResource(R.drawable.importance_1)
            Importance.MEDIUM -> imageviewImportance.setImageResource(R.drawable.importance_2)
            Importance.HIGH -> imageviewImportance.setImageResource(R.drawable.importance_3)
            else -> {}
        }

        // An item whose value is 3 gets an empty caption. Every other value gets the suffix text,
        // and so does a null item, because its safe-call value is null and not 3.
        if (getItem(position)?.value == 3) {
            textViewTitle.text = ""
        } else {
            textViewTitle.text = "ve üstü"
        }
        return view
    }

    /**
     * Closed spinner view: same icon and caption rules as the dropdown, with the arrow visible and
     * the parent background untouched.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.row_epias_spinner_economical_calender_filter, parent, false)
        val textViewTitle = view.findViewById<TextView>(R.id.rowTebSpinner_textView_title)!!
        val imageviewImportance = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_importance)!!
        val imageviewArrow = view.findViewById<ImageView>(R.id.rowTebSpinner_imageView_arrow)!!

        imageviewArrow.visibility = View.VISIBLE
        imageviewImportance.visibility = View.VISIBLE

        when (getItem(position)) {
            Importance.LOW -> imageviewImportance.setImageResource(R.drawable.importance_1)
            Importance.MEDIUM -> imageviewImportance.setImageResource(R.drawable.importance_2)
            Importance.HIGH -> imageviewImportance.setImageResource(R.drawable.importance_3)
            else -> {}
        }

        if (getItem(position)?.value == 3) {
            textViewTitle.text = ""
        } else {
            textViewTitle.text = "ve üstü"
        }
        return view
    }
}
