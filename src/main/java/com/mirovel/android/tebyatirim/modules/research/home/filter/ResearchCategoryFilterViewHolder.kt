/*
 * Binds one category filter row: it shows the name, sets the switch to the saved status, colours
 * the text by status and reports user toggles to the callback. Both views are fetched through
 * findViewById on every access, because the getters do not cache them.
 */
package com.mirovel.android.tebyatirim.modules.research.home.filter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import app.ui.helpers.setTextColorRes
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.setTextColorThemed
import theme.SwitchCompat

class ResearchCategoryFilterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_research_filter_list)) {

    fun bind(item: ResearchCategoryFilterItem, onStatusChanged: ((ResearchCategoryFilterItem, Boolean) -> Unit)?) {
        textViewCategoryName.text = item.categoryName
        switchFilter.isChecked = item.categoryStatus
        applyStatusColor(item.categoryStatus)

        // Only react to changes made by the user, not to programmatic setChecked calls
        switchFilter.setOnCheckedChangeListener { _, isChecked ->
            if (switchFilter.isPressed) {
                // The callback may be null. The text colour still updates so the row matches the
                // switch.
                onStatusChanged?.invoke(item, isChecked)
                applyStatusColor(isChecked)
            }
        }
    }

    /**
     * Enabled rows use the themed black/white pair. Disabled rows use bluegrey.
     */
    private fun applyStatusColor(status: Boolean) {
        if (status) {
            textViewCategoryName.setTextColorThemed(R.color.black, R.color.white)
        } else {
            textViewCategoryName.setTextColorRes(R.color.bluegrey)
        }
    }

    /**
     * The !! throws if the inflated layout lacks this id.
     */
    private val switchFilter: SwitchCompat
        get() {
            return itemView.findViewById<SwitchCompat>(R.id.rowResearchFilterList_switch_filter)!!
        }

    private val textViewCategoryName: TextView
        get() {
            return itemView.findViewById<TextView>(R.id.rowResearchFilterList_textView_categoryName)!!
        }
}
