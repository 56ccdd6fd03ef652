/*
 * Base holder that inflates the given layout into its parent and leaves filling the row to
 * subclasses through bind.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild

abstract class RecommendationBaseViewHolder(parent: ViewGroup, layoutRes: Int) : RecyclerView.ViewHolder(
    parent.inflateChild(
        layoutRes
    )
) {

    /**
     * Callers may omit width, and the null default also applies through overrides.
     */
    abstract fun bind(recommendation: Recommendation, onClick: ((Recommendation) -> Unit)?, onSecondClick: ((Recommendation) -> Unit)?, onPriceClick: ((Recommendation, Boolean) -> Unit)?, width: Int? = null)
}
