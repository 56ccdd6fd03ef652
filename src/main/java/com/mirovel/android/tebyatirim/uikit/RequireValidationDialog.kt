/*
 * A title-less dialog showing a title, message, approve button and optional cancel button, all set
 * from constructor values in onCreate. Approve and cancel each dismiss the dialog first and then
 * run their optional callback. Tapping outside closes it only when cancelable is true.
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

open class RequireValidationDialog(context: Context,
                                   private val message: String,
                                   private val title: String = context.getString(R.string.TEB_Yatirim_Prime),
                                   private val positiveText: String = "Tamam",
                                   private val cancelText: String? = "İptal",
                                   private val cancelable: Boolean = true,
                                   private val positiveCallback: (() -> Unit)? = null,
                                   private val cancelCallback: (() -> Unit)? = null) : Dialog(context) {

    private val textViewCancel by bindView<TextView>(R.id.dialogRequireValidation_textView_cancel)

    private val textViewApprove by bindView<TextView>(R.id.dialogRequireValidation_textView_approve)

    private val textViewTitle by bindView<TextView>(R.id.dialogRequireValidation_textView_title)

    private val textViewInfo by bindView<TextView>(R.id.dialogRequireValidation_textView_info)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature must be requested before setContentView; requesting it afterwards
        // throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_require_validation_dialog)

        textViewCancel.setOnClickListener {
            dismiss()
        }

        textViewApprove.setOnClickListener {
            invokePositiveCallback()
        }

        textViewCancel.setOnClickListener {
            invokeCancelCallback()
        }

        textViewInfo.text = message
        textViewApprove.text = positiveText
        textViewTitle.text = title

        // With a null cancelText the cancel view keeps the visibility its layout gives it;
        // otherwise it is shown and labelled.
        if (cancelText != null) {
            textViewCancel.setVisible()
            textViewCancel.text = cancelText
        }

        // This governs only touches outside the window, not the back key.
        setCanceledOnTouchOutside(cancelable)
    }

    /**
     * Dismisses before invoking; with no callback a tap just closes the dialog.
     */
    private fun invokePositiveCallback() {
        dismiss()
        positiveCallback?.invoke()
    }

    private fun invokeCancelCallback() {
        dismiss()
        cancelCallback?.invoke()
    }
}
