/*
 * Shared parent type for every holder the chain adapter creates.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseChainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
