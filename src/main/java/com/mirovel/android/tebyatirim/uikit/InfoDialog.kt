/*
 * A message dialog with a title, a message, an approve button and an optional cancel button, each
 * filled from constructor arguments that have defaults. Approve and cancel taps dismiss the dialog
 * first and then run their optional callbacks. When outside touches are allowed to close the
 * dialog, neither callback runs.
 */
package com.mirovel.android.tebyatirim.uikit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R

open class InfoDialog(context: Context,
                      private val message: String,
                      private val title: String = context.getString(R.string.TEB_Yatirim_Prime),
                      private val positiveText: String = "Tamam",
                      private val cancelText: String? = null,
                      private val cancelOnTouchOutside: Boolean = true,
                      private val onCancelCallback: (() -> Unit)? = null,
                      private val onApproveCallback: (() -> Unit)? = null)
    : Dialog(context) {

    private val textViewApprove: TextView by bindView(R.id.dialogInfo_textView_approve)

    private val textViewCancel: TextView by bindView(R.id.dialogInfo_textView_cancel)

    private val textViewTitle: TextView by bindView(R.id.dialogInfo_textView_title)

    private val textViewInfo: TextView by bindView(R.id.dialogInfo_textView_info)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because the framework rejects feature requests
        // once content has been added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.layout_info_dialog)

        textViewCancel.setOnClickListener {
            dismiss()
        }
        textViewApprove.setOnClickListener {
            dismissWithApprove()
        }
        // Replaces the cancel listener set above
        textViewCancel.setOnClickListener {
            dismissWithCancel()
        }
        textViewInfo.text = message
        textViewApprove.text = positiveText
        textViewTitle.text = title

        // When cancelText is null, the cancel view keeps the visibility the layout gives it and
        // its text is left unchanged.
        if (cancelText != null) {
            textViewCancel.setVisible()
            textViewCancel.text = cancelText
        }

        // A touch outside closes the dialog through Dialog.cancel, not dismissWithCancel, so
        // onCancelCallback is not called.
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    private fun dismissWithCancel() {
        // Dismissing before the callback means the callback runs with the dialog already closed.
        dismiss()
        onCancelCallback?.invoke()
    }

    private fun dismissWithApprove() {
        dismiss()
        onApproveCallback?.invoke()
    }
}
