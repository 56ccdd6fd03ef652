/*
 * Renders one notification row. The holder inflates the row layout and binds its child views by
 * id. bind fills in the date and message, picks themed icons by whether tag content is present,
 * and forwards taps on the container to the caller's listener.
 */
package com.mirovel.android.tebyatirim.modules.notification

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resources2.util.text.SessionChecks
import app.ui.helpers.inflateChild
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import app.storage.bindView

import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeHelper

import theme.ImageView
import theme.LinearLayout
import theme.TextView

class NotificationViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_notification)) {

    private val linearLayoutContainer: LinearLayout by bindView(R.id.rowNotification_linearLayout_container)
    private val imageViewNotificationImage: ImageView by bindView(R.id.rowNotification_imageView_notificationImage)
    private val textViewNotificationMessage: TextView by bindView(R.id.rowNotification_textView_notificationMessage)
    private val textViewNotificationDate: TextView by bindView(R.id.rowNotification_textView_notificationDate)
    private val imageViewNotificationDetail: ImageView by bindView(R.id.rowNotification_imageView_notificationDetail)

    fun bind(notification: Notification, viewClickListener: (Notification) -> Unit) {
        // The date is formatted by sendData's own format method with this pattern string.
        textViewNotificationDate.text = notification.sendData.format("DD.MM.YYYY")
        textViewNotificationMessage.text = notification.content

        // Notifications with tag content show the detail indicator
        when (SessionChecks.isEmpty(notification.tagContent)) {
            // Tag content is present, so the detail variant of the icon is used and the detail
            // image is shown.
            false -> {
                // A light and a dark drawable are both passed so the helper can choose one by the
                // current theme.
                ThemeHelper.setImageResourceThemed(
                    imageViewNotificationImage,
                    R.drawable.notification_light_with_detail,
                    R.drawable.notification_dark_with_detail
                )
                imageViewNotificationDetail.setVisible()
            }
            else -> {
                // With no tag content, the icon without the detail mark is used and the detail
                // image is made invisible.
                ThemeHelper.setImageResourceThemed(
                    imageViewNotificationImage,
                    R.drawable.notification_light_without_detail,
                    R.drawable.notification_dark_without_detail
                )
                imageViewNotificationDetail.setInvisible()
            }
        }

        // The listener is set again on each bind, so a recycled row reports the notification it
        // currently shows.
        linearLayoutContainer.setOnClickListener { viewClickListener(notification) }
    }

}
