/*
 * Holds the detail rows for a RecyclerView. setItems replaces the whole list and redraws it, and
 * each row is told whether it is the last one so its holder can hide the divider.
 */
package com.mirovel.android.tebyatirim.modules.accountactivitiesdetail.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mirovel.android.tebyatirim.modules.accountactivitiesdetail.AccountActivityDetailsItem

class AccountActivitiesAdapter : RecyclerView.Adapter<AccountActivityViewHolder>() {
    private val items: MutableList<AccountActivityDetailsItem> = mutableListOf()

    override fun onBindViewHolder(holder: AccountActivityViewHolder, position: Int) {
        holder.bind(items[position], itemCount - 1 == position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * A null list empties the adapter instead of keeping the old rows.
     */
    fun setItems(items: List<AccountActivityDetailsItem>?) {
        this.items.clear()
        items?.let {
            this.items.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountActivityViewHolder {
        return AccountActivityViewHolder(parent)
    }
}
