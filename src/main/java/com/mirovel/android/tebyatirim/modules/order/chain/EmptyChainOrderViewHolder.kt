/*
 * Inflates the empty chain row without attaching it to its parent, then draws it at 10% opacity.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mirovel.android.tebyatirim.R

class EmptyChainOrderViewHolder(
    parent: ViewGroup
) : BaseChainViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.row_chainorder_empty, parent, false)) {


    init {
        with(itemView) {
            alpha = 0.10f
        }


    }

}
