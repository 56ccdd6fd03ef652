/*
 * A title-less alert dialog with a message, an optional title, an icon chosen by status type, an
 * OK button and an optional cancel button. onCreate sets texts, icon and listeners after
 * setContentView. OK and cancel each run their own callback and then dismiss.
 */
package com.mirovel.android.tebyatirim.uikit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R

class StatusAlertDialog(context: Context,
                        private val title: String? = null,
                        private val message: String? = null,
                        private val positiveLabel: String = "Tamam",
                        private val type: StatusType? = StatusType.INFO,
                        private val okCallback: (() -> Unit)? = null,
                        private val cancelText: String? = null,
                        private val cancelCallback: (() -> Unit)? = null)
    : Dialog(context) {

    private val imageView by bindView<ImageView>(R.id.dialogTebAlert_imageView)

    private val textViewMessage by bindView<TextView>(R.id.dialogTebAlert_textView_message)

    private val textViewTitle by bindView<TextView>(R.id.dialogTebAlert_textView_title)

    private val textViewOk by bindView<TextView>(R.id.dialogTebAlert_textView_ok)

    private val textViewCancel by bindView<TextView>(R.id.dialogTebAlert_textView_cancel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_teb_alert)
        // A null message is accepted; TextView shows it as empty text.
        textViewMessage.text = message

        // The title is shown only when given; otherwise its layout visibility is kept.
        if (title != null) {
            textViewTitle.setVisible()
            textViewTitle.text = title
        }

        textViewOk.text = positiveLabel
        textViewOk.setOnClickListener {
            invokeOkCallback()
        }

        // SUCCESS and ERROR set an icon and INFO hides the image. Any other value, including null,
        // leaves the layout's image as it is.
        when (type) {
            StatusType.SUCCESS -> imageView.setImageResource(R.drawable.icon_success)
            StatusType.ERROR -> imageView.setImageResource(R.drawable.icon_error)
            StatusType.INFO -> {
                imageView.setGone()
            }
            else -> {
            }
        }

        // Unlike the title, the cancel button is hidden explicitly when cancelText is null.
        if (cancelText != null) {
            textViewCancel.setVisible()
            textViewCancel.text = cancelText
            textViewCancel.setOnClickListener {
                cancelCallback?.invoke()
                dismiss()
            }
        } else {
            textViewCancel.setGone()
        }
    }

    /**
     * The callback runs before dismiss, the reverse of RequireValidationDialog's order.
     */
    private fun invokeOkCallback() {
        okCallback?.invoke()
        dismiss()
    }
}
