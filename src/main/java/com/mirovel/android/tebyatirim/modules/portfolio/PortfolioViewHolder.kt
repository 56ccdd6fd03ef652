/*
 * Wraps one section view; refresh reaches the view only when it implements Refreshable and
 * otherwise does nothing.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.modules.portfoliostock.Refreshable

class PortfolioViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun refresh() {
        (view as? Refreshable)?.refresh()
    }
}
