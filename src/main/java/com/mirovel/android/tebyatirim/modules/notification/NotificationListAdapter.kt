/*
 * Feeds Notification rows to a RecyclerView, with each holder receiving its item and the shared
 * click callback.
 */
package com.mirovel.android.tebyatirim.modules.notification

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class NotificationListAdapter(private val viewClickListener: (item: Notification) -> Unit) : RecyclerView.Adapter<NotificationViewHolder>() {
    private val notifications = mutableListOf<Notification>()

    fun setNotifications(notificationList: List<Notification>) {
        // The adapter keeps its own list, so later changes to the caller's list don't reach it;
        // all rows are then redrawn.
        notifications.clear()
        notifications.addAll(notificationList)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int =
            notifications.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
            NotificationViewHolder(parent)

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(notifications[position], viewClickListener)
    }
}
