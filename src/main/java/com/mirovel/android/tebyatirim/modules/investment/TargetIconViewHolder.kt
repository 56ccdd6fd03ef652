/*
 * Holds one inflated target-icon row and binds it to an InvestmentCategory by showing that
 * category's icon resource.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.R
import app.ui.helpers.inflateChild
import app.storage.bindView

class TargetIconViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_investment_create_target_icon)) {

    private val imageViewIcon: ImageView by bindView(R.id.rowInvestmentCreateTargetIcon_imageView)

    fun bind(category: InvestmentCategory) {
        imageViewIcon.setImageResource(category.icon)
        // Keeps the bound category on the row view itself, and rebinding a recycled row overwrites
        // both the icon and this tag.
        itemView.tag = category
    }

}
