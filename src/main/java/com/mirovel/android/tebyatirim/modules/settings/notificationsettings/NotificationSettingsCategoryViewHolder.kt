/*
 * Shows one notification category as a row with a label and a switch, and reports each switch
 * change through the callback given at construction. bind stores the current item and sets the row
 * from its three-state isChecked: true or false enables the row and shows that state, while null
 * disables the row and shows it as off. The label colour follows the switch on every change, and
 * the stored item decides whether a change is reported.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.disable
import app.ui.helpers.inflateChild
import app.ui.helpers.setSuperEnabled
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.setTextColorThemed

class NotificationSettingsCategoryViewHolder(
    parent: ViewGroup,
    checkChangeListener: (Boolean, NotificationSettingsDetailAdapterItem) -> Unit
) : RecyclerView.ViewHolder(
    parent.inflateChild(R.layout.row_notification_settings_category_switch)
) {

    private val textViewCategory: TextView by bindView(R.id.rowNotificationSettingsCategorySwitch_textView)
    private val switchCompat: SwitchCompat by bindView(R.id.rowNotificationSettingsCategorySwitch_switchCompat)
    private val viewContainer: ViewGroup by bindView(R.id.rowNotificationSettingsCategorySwitch_view_container)
    private var item: NotificationSettingsDetailAdapterItem? = null

    init {
        // This fires both for user taps and when bind sets isChecked; while item is null the
        // callback is skipped, but the colours are still applied.
        switchCompat.setOnCheckedChangeListener { _, isChecked ->
            item?.let {
                checkChangeListener(isChecked, it)
            }
            applyColors(isChecked)
        }
    }

    fun bind(item: NotificationSettingsDetailAdapterItem) {
        this.item = item
        textViewCategory.text = item.displayName
        // isChecked is a mutable property, so the let reads it once into a non-null value instead
        // of relying on the null check above.
        if (item.isChecked != null) {
            item.isChecked?.let {
                viewContainer.setSuperEnabled(true)
                switchCompat.isChecked = it
                applyColors(it)
            }
        } else {
            viewContainer.setSuperEnabled(false)
            viewContainer.disable()
            viewContainer.isClickable = false
            // Clearing item first means the change below, for example a recycled row going from
            // true to false, reaches the listener with no item and is not reported to
            // checkChangeListener; the item is restored right after.
            this.item = null
            switchCompat.isChecked = false
            this.item = item
            applyColors(false)
        }
    }

    private fun applyColors(isChecked: Boolean) {
        if (isChecked) {
            textViewCategory.setTextColorThemed(R.color.dark, R.color.white)
        } else {
            textViewCategory.setTextColorThemed(R.color.bluegrey, R.color.bluegrey)
        }
    }
}
