/*
 * Row holder for the approve list's info rows: setInfo writes the given string into the row's
 * single text view.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

import android.view.ViewGroup
import android.widget.TextView

import com.mirovel.android.tebyatirim.R

internal class OrderApproveInfoViewHolder(parent: ViewGroup) : ApproveViewHolder(parent, R.layout.row_order_approve_info) {

    private val textViewInfo get() = itemView.findViewById<TextView>(R.id.rowOrderApproveInfo_textView_info)!!

    fun setInfo(info: String) {
        textViewInfo.text = info
    }
}
