/*
 * Shows a titled dialog with a spinner of strings and cancel and approve buttons. The selection
 * starts as the first item given to setItems and changes when a drop-down row is tapped. Approve
 * passes the selection to listener if there is one and then dismisses, while cancel only
 * dismisses. cancelable controls both BACK and touching outside the dialog.
 */
package com.mirovel.android.tebyatirim.uikit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.Spinner
import android.widget.TextView
import app.storage.bindView
import com.mirovel.android.tebyatirim.R

class TebSpinnerDialog(
    context: Context,
    private val listener: (String) -> Unit,
    errorListener: () -> Unit,
    private val cancelable: Boolean,
    private val title: String,
    private val items: List<String>?,
) : Dialog(context) {

    private val textViewTitle by bindView<TextView>(R.id.dialogSpinner_textView_title)
    private val spinnerActiveAccount by bindView<Spinner>(R.id.dialogSpinner_spinner_activeAccount)
    private val textViewCancel by bindView<TextView>(R.id.dialogSpinner_textView_cancel)
    private val textViewApprove by bindView<TextView>(R.id.dialogSpinner_textView_approve)

    /**
     * Stays null until setItems receives a non-empty list, and while it is null approve only
     * dismisses.
     */
    private var selectedItem: String? = null

    /**
     * The row click handler sets the spinner selection itself and records the item, since that
     * handler is where the adapter reports taps.
     */
    private val adapterActiveAccount by lazy {
        TebSpinnerAdapter<String>(
            context,
            textProvider = { it },
            onItemClickListener = { position, item ->
                spinnerActiveAccount.setSelection(position)
                selectedItem = item
            },
        )
    }

    override fun onBackPressed() {
        if (cancelable) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The content view is set before the bound views below are used.
        setContentView(R.layout.dialog_spinner)
        setCanceledOnTouchOutside(cancelable)

        textViewTitle.text = title
        spinnerActiveAccount.adapter = adapterActiveAccount
        textViewCancel.setOnClickListener { dismiss() }
        textViewApprove.setOnClickListener {
            selectedItem?.let {
                listener(it)
            }
            dismiss()
        }

        if (items != null) {
            setItems(items)
        }
    }

    /**
     * Can be called before or after the dialog is created and returns this for chaining; the
     * adapter is cleared here because addAll with a List does not go through the vararg override
     * that clears.
     */
    fun setItems(list: List<String>): TebSpinnerDialog {
        adapterActiveAccount.clear()
        adapterActiveAccount.addAll(list)
        adapterActiveAccount.notifyDataSetChanged()
        selectedItem = list.firstOrNull()
        return this
    }

}
