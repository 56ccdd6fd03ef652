/*
 * Feeds notification strings to NotificationViewHolder rows, one row per string, in list order.
 */
package com.mirovel.android.tebyatirim.uikit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TebNotificationAdapter
    : RecyclerView.Adapter<NotificationViewHolder>() {

    // The adapter owns this copy of the data, and replaceItems is the only way to change it.
    private val items: MutableList<String> = mutableListOf()

    fun replaceItems(list: List<String>)
    {
        items.clear()
        items.addAll(list)
        // Every row is refreshed, since no per-item change is tracked.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(parent)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
