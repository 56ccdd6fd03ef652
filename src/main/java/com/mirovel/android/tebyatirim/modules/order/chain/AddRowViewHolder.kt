/*
 * Inflates the add row and calls the optional add callback when its container is tapped; with a
 * null callback, taps do nothing.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mirovel.android.tebyatirim.R

class AddRowViewHolder(parent: ViewGroup, onAddClick: (() -> Unit)?) : BaseChainViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.row_chainorder_add, parent, false)
) {
    private val linearLayoutContainer = itemView.findViewById<LinearLayout>(R.id.rowChainOrderAdd_linearLayout_container)!!

    init {
        linearLayoutContainer.setOnClickListener {
            onAddClick?.invoke()
        }
    }
}
