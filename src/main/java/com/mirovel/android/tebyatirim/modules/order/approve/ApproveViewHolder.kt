/*
 * Base RecyclerView holder that inflates the given layout into the parent; the adapter also uses
 * it directly as a fallback row.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild

open class ApproveViewHolder(parent: ViewGroup,
                             @LayoutRes layoutId: Int) : RecyclerView.ViewHolder(parent.inflateChild(layoutId))
