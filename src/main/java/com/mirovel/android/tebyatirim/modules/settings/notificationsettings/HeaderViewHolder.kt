/*
 * Binds a header row in the notification settings list: it inflates the header layout and shows
 * the item's string as the row text.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.view.ViewGroup
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.changeTheme

class HeaderViewHolder(parent: ViewGroup) :
    AdapterItemViewHolder<String>(parent.inflateChild(R.layout.row_notification_settings_header)) {

    override fun bind(adapterItem: NotificationSettingsAdapterItem<String>) {
        // The theme is reapplied on every bind, before the text is set.
        itemView.changeTheme()
        textViewHeader.text = adapterItem.item
    }

    private val textViewHeader: TextView by bindView(R.id.rowNotificationSettings_textView_header)
}
