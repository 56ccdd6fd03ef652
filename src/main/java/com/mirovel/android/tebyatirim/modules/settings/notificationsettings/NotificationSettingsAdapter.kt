/*
 * Renders the notification settings list as a RecyclerView with three row kinds: header text, a
 * tappable category, and a category with a switch. Each item's ViewType picks its row kind.
 * onCreateViewHolder builds the holder for a view type, giving category rows the click listener
 * and switch rows the check-change listener. Callers replace the whole list through setItems.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationChannel
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationPreferences

internal class NotificationSettingsAdapter(
        private val itemClickListener: (NotificationPreferences) -> Unit,
        private val checkChangeListener: (Boolean, NotificationChannel) -> Unit) : RecyclerView.Adapter<AdapterItemViewHolder<*>>() {

    /**
     * Owned by the adapter; setItems copies the caller's elements in, so later structural changes
     * to the caller's list do not reach it.
     */
    private val items = mutableListOf<NotificationSettingsAdapterItem<*>>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].itemViewType.viewType
    }

    override fun onBindViewHolder(holder: AdapterItemViewHolder<*>, position: Int) {
        // The casts hold because onCreateViewHolder built this holder from the same item's view
        // type, so each ViewType pairs with one holder class and one payload type.
        when (items[position].itemViewType) {
            ViewType.HEADER -> (holder as HeaderViewHolder).bind(items[position] as NotificationSettingsAdapterItem<String>)
            ViewType.CATEGORY -> (holder as CategoryViewHolder).bind(items[position] as NotificationSettingsAdapterItem<NotificationPreferences>)
            ViewType.CATEGORY_SWITCH -> (holder as SwitchCategoryViewHolder).bind(items[position] as NotificationSettingsAdapterItem<NotificationSettingsSwitchItem>)
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterItemViewHolder<*> {
        return when (viewType) {
            ViewType.HEADER.viewType -> HeaderViewHolder(parent)
            ViewType.CATEGORY.viewType -> CategoryViewHolder(parent, itemClickListener)
            ViewType.CATEGORY_SWITCH.viewType -> SwitchCategoryViewHolder(parent, checkChangeListener)
            else -> HeaderViewHolder(parent)
        }
    }

    fun setItems(itemList: List<NotificationSettingsAdapterItem<*>>) {
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }
}
