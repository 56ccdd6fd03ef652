/*
 * Holds one notification row, inflated from row_dialog_notification for the given parent, and
 * writes a single string into its text view on each bind.
 */
package com.mirovel.android.tebyatirim.uikit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import theme.TextView

class NotificationViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_dialog_notification)) {

    private val textView: TextView by bindView(R.id.rowDialogNotification_textView)

    fun bind(notification: String) {
        textView.text = notification
    }
}
