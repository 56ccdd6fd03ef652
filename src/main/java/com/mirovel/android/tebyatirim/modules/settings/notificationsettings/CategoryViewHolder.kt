/*
 * Binds one notification category row: the category name and, for most categories, a status line
 * naming which delivery channels are on. The bound preferences are kept in a field, so the click
 * listener, attached once at construction, passes the latest bound item to itemClickListener. Each
 * bind reapplies the theme and rewrites the text, so a recycled holder shows nothing from its
 * previous item.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.view.ViewGroup
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationCategory
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationPreferences
import com.mirovel.android.tebyatirim.uikit.theme.changeTheme
import android.view.View

class CategoryViewHolder(parent: ViewGroup, itemClickListener: (NotificationPreferences) -> Unit)
    : AdapterItemViewHolder<NotificationPreferences>(parent.inflateChild(R.layout.row_notification_settings_category)) {

    private val textViewCategory: TextView by bindView(R.id.rowNotificationSettingsCategory_textView)
    private val textViewStatus: TextView by bindView(R.id.rowNotificationSettingsCategory_textView_status)
    private val viewContainer: View by bindView(R.id.rowNotificationSettingsCategory_view_container)
    /**
     * Null until the first bind, so a click before then does nothing.
     */
    private var preferences: NotificationPreferences? = null

    init {
        viewContainer.setOnClickListener { preferences?.let { itemClickListener(it) } }
    }

    override fun bind(adapterItem: NotificationSettingsAdapterItem<NotificationPreferences>) {
        // Runs on every bind because holders are reused across rows.
        itemView.changeTheme()
        preferences = adapterItem.item
        textViewCategory.text = adapterItem.item.displayName
        when {
            // STOCKS and ANALYSISTS rows get no status text, and the view is set gone rather than
            // left showing stale text from a reused row.
            adapterItem.item.notificationCategory != NotificationCategory.STOCKS && adapterItem.item.notificationCategory != NotificationCategory.ANALYSISTS -> {
                textViewStatus.setVisible()
                // Status lists the enabled channels, "all" when every one is on, "off" when none is
                val notificationStatus = with(adapterItem.item) {
                    // True when at least one channel flag is true; a null flag counts as off.
                    when {
                        emailEnabled == true -> true
                        smsEnabled == true -> true
                        webNotificationEnabled == true -> true
                        mobilePushEnabled == true -> true
                        else -> false
                    }
                }
                // Words follow a fixed order (push, web, email, SMS), so with push and email on
                // the text is "Mobil, Eposta".
                textViewStatus.text = if (notificationStatus) {
                    val statusWords = arrayListOf<String>()
                    if (adapterItem.item.mobilePushEnabled == true) {
                        statusWords.add("Mobil")
                    }
                    if (adapterItem.item.webNotificationEnabled == true) {
                        statusWords.add("Web")
                    }
                    if (adapterItem.item.emailEnabled == true) {
                        statusWords.add("Eposta")
                    }
                    if (adapterItem.item.smsEnabled == true) {
                        statusWords.add("Sms")
                    }
                    // Four words means all four flags are true, so one word is shown instead of
                    // the full list.
                    if (statusWords.size == 4) {
                        "Tümü"
                    } else {
                        // Every word but the last gets a trailing comma and space. For
                        // example, [Mobil, Sms] gives "Mobil, Sms", and a single word stays as it
                        // is.
                        statusWords.foldIndexed("") { index, acc, s ->
                            if (index != statusWords.size - 1) {
                                "$acc$s, "
                            } else {
                                "$acc$s"
                            }
                        }
                    }
                } else {
                    "Kapalı"
                }
            }
            else -> textViewStatus.setGone()
        }
    }
}
