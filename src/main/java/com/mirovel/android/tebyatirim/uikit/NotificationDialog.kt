/*
 * A dialog that lists notification strings in a vertical RecyclerView and closes from a single
 * button. The list passed in goes to the adapter once, when the dialog is created.
 */
package com.mirovel.android.tebyatirim.uikit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import theme.TextView

class NotificationDialog(context: Context, private val notificationList: List<String>)
    : Dialog(context) {

    /**
     * Created on first access, which happens in onCreate.
     */
    private val adapter: TebNotificationAdapter by lazy {
        TebNotificationAdapter()
    }

    private val recyclerView: RecyclerView by bindView(R.id.dialogNotification_recyclerView)

    private val textViewClose: TextView by bindView(R.id.dialogHalkChoice_textView_positiveButton)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_notfication)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The adapter copies the list, so later changes to notificationList are not shown.
        adapter.replaceItems(notificationList)

        textViewClose.setOnClickListener {
            dismiss()
        }
    }
}
