/*
 * Binds a row with a channel label and a switch, and reports toggles through checkChangeListener
 * with the bound NotificationChannel. The checked-change listener is attached once in init and
 * reads the item field at toggle time, so bind must set item before changing the switch for a
 * callback to carry the right channel. Every toggle, whether by the user or in code, also recolors
 * the label.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.storage.bindView
import app.ui.helpers.disable
import app.ui.helpers.inflateChild
import app.ui.helpers.setSuperEnabled
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationChannel
import com.mirovel.android.tebyatirim.uikit.theme.changeTheme
import com.mirovel.android.tebyatirim.uikit.theme.setTextColorThemed

class SwitchCategoryViewHolder(parent: ViewGroup, checkChangeListener: (Boolean, NotificationChannel) -> Unit)
    : AdapterItemViewHolder<NotificationSettingsSwitchItem>(parent.inflateChild(R.layout.row_notification_settings_category_switch)) {

    private val textViewCategory: TextView by bindView(R.id.rowNotificationSettingsCategorySwitch_textView)
    private val switchCompat: SwitchCompat by bindView(R.id.rowNotificationSettingsCategorySwitch_switchCompat)
    private val viewContainer: ViewGroup by bindView(R.id.rowNotificationSettingsCategorySwitch_view_container)
    private var item: NotificationChannel? = null

    init {
        switchCompat.apply {
            setOnCheckedChangeListener { button, isChecked ->
                item?.let { checkChangeListener(isChecked, it) }
                updateColors(isChecked)
            }
        }
    }

    override fun bind(adapterItem: NotificationSettingsAdapterItem<NotificationSettingsSwitchItem>) {
        with(adapterItem.item) {
            itemView.changeTheme()
            item = notificationType
            textViewCategory.text = notificationType.displayName

            // A missing state means the channel can't be toggled for this category
            isEnabled?.let {
                viewContainer.setSuperEnabled(true)
                // The item is already set here, so if this changes the checked state, the listener
                // fires and reports it through checkChangeListener.
                switchCompat.isChecked = it
                updateColors(it)
            } ?: run {
                viewContainer.setSuperEnabled(false)
                viewContainer.disable()
                viewContainer.isClickable = false
                // Clearing item while forcing the switch off keeps the listener from calling
                // checkChangeListener; it is restored right after so the row still holds its
                // channel.
                item = null
                switchCompat.isChecked = false
                item = notificationType
                updateColors(false)
            }
        }
    }

    /**
     * Checked rows use the dark and white colors, and unchecked ones use bluegrey for both
     * arguments.
     */
    private fun updateColors(colored: Boolean) {
        if (colored) {
            textViewCategory.setTextColorThemed(R.color.dark, R.color.white)
        } else {
            textViewCategory.setTextColorThemed(R.color.bluegrey, R.color.bluegrey)
        }
    }
}
