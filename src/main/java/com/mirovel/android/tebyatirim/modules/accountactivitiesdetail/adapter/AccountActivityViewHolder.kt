/*
 * Inflates one detail row and fills its title, its value and the value's text colour from an item,
 * then shows or hides the separator line under the row depending on whether the row is last.
 */
package com.mirovel.android.tebyatirim.modules.accountactivitiesdetail.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.storage.bindView
import app.ui.helpers.inflateChild
import app.ui.helpers.setGone
import app.ui.helpers.setVisible

import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.accountactivitiesdetail.AccountActivityDetailsItem

import theme.TextView
import theme.View

class AccountActivityViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_account_activities_details)) {

    private val textViewTitle: TextView by bindView(R.id.rowAccountActivitiesDetail_textView_title)

    private val textViewValue: TextView by bindView(R.id.rowAccountActivitiesDetail_textView_value)

    private val viewLine: View by bindView(R.id.rowAccountActivitiesDetail_view_line)

    fun bind(item: AccountActivityDetailsItem, isLast: Boolean) {
        textViewTitle.setText(item.titleName)
        textViewValue.setText(item.value)
        textViewValue.setTextColor(item.color)
        // Both branches are needed: a recycled holder that was last and is now rebound to a middle
        // row must show its line again.
        if (isLast) viewLine.setGone() else viewLine.setVisible()
    }

}
