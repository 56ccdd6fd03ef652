/*
 * Common base for depth list rows, so one adapter can bind any row type with the same item and
 * click callback.
 */
package com.mirovel.android.tebyatirim.modules.depth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem

abstract class DepthRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: SymbolDepthDataItem, onRowClick: (SymbolDepthDataItem) -> Unit)
}
