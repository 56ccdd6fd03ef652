/*
 * RecyclerView adapter that keeps its own copy of the statement rows. It binds each row to an
 * AccountActivitiesViewHolder, forwarding the detail flag and click callback.
 */
package com.mirovel.android.tebyatirim.modules.accountactivities.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.modules.accountactivities.model.AccountActivitiesListItem

class AccountActivitiesAdapter(
    private val showDetails: Boolean,
    private val itemViewClickListener: (AccountActivitiesListItem) -> Unit) : RecyclerView.Adapter<AccountActivitiesViewHolder>() {

    private val items = ArrayList<AccountActivitiesListItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list, and null clears it. notifyDataSetChanged rebinds every row, so the
     * last-row flag is recomputed as well.
     */
    fun setItems(items: List<AccountActivitiesListItem>?) {
        this.items.clear()
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountActivitiesViewHolder {
        return AccountActivitiesViewHolder(parent)
    }

    override fun onBindViewHolder(holder: AccountActivitiesViewHolder, position: Int) {
        // isLastItem is true only at the final position, for example position 99 of 100 rows. With
        // showDetails set, only that row shows the notice.
        holder.bind(item = items[position], showDetails = showDetails, itemViewClickListener = itemViewClickListener, isLastItem = (itemCount - 1) == position)
    }
}
