/*
 * Shows a titleless dialog asking for a list name. Approve passes a non-blank entry to the
 * listener and closes the dialog, while a blank entry calls the error callback.
 */
package com.mirovel.android.tebyatirim.modules.mypagelistedit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import app.storage.bindView
import com.mirovel.android.tebyatirim.R

class CreateNewListDialog(
        context: Context,
        private val listener: (String) -> Unit,
        private val errorListener: () -> Unit
) : Dialog(context) {

    private val editTextName: EditText by bindView(R.id.dialogCreateNewList_editText)
    private val textViewCancel: TextView by bindView(R.id.dialogCreateNewList_textView_cancel)
    private val textViewApprove: TextView by bindView(R.id.dialogCreateNewList_textView_approve)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must run before setContentView, or Android throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_create_new_list)

        textViewCancel.setOnClickListener {
            dismiss()
        }

        textViewApprove.setOnClickListener { submitName() }
    }

    /**
     * The blank check uses the trimmed text, but the listener gets the raw text, so "  a " passes
     * with its spaces. On error the dialog stays open for another try.
     */
    private fun submitName() {
        val name = editTextName.text.toString()
        if (name.trim().isEmpty()) {
            errorListener()
        } else {
            listener(name)
            dismiss()
        }
    }
}
