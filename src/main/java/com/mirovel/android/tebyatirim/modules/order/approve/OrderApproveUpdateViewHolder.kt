/*
 * Fills the update approval row with one inflated name and value line per string pair, in list
 * order.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

import android.view.ViewGroup
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R

class OrderApproveUpdateViewHolder(parent: ViewGroup) : ApproveViewHolder(parent, R.layout.row_order_approve_update) {

    private val viewGroupContainer by bindView<ViewGroup>(R.id.rowOrderApproveUpdate_linearLayout_container)

    fun bind(list: List<Pair<String, String>>) {
        // Clearing first makes bind replace earlier lines rather than append to them, and an empty
        // list leaves the container empty.
        viewGroupContainer.removeAllViews()

        list.forEach {
            val view = viewGroupContainer.inflateChild(R.layout.row_order_approve_update_item)

            // If the inflated layout lacks this id, the text is skipped.
            view.findViewById<TextView>(R.id.rowOrderApproveUpdateItem_textView_name)?.text = it.first

            view.findViewById<TextView>(R.id.rowOrderApproveUpdateItem_textView_value)?.text = it.second

            viewGroupContainer.addView(view)
        }

    }

}
