/*
 * Lists notification detail items in a RecyclerView, binding each into a
 * NotificationSettingsCategoryViewHolder that shares the one checkChangeListener given to the
 * adapter.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class NotificationSettingsDetailAdapter(private val checkChangeListener: (Boolean, NotificationSettingsDetailAdapterItem) -> Unit)
    : RecyclerView.Adapter<NotificationSettingsCategoryViewHolder>() {

    private val items: MutableList<NotificationSettingsDetailAdapterItem> = mutableListOf()

    override fun onBindViewHolder(holder: NotificationSettingsCategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationSettingsCategoryViewHolder {
        return NotificationSettingsCategoryViewHolder(parent, checkChangeListener)
    }

    /**
     * Replaces the whole list and rebinds every row; addAll copies the elements, so later changes
     * to the caller's list aren't seen until the next call.
     */
    fun setItems(itemList: List<NotificationSettingsDetailAdapterItem>) {
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }
}
