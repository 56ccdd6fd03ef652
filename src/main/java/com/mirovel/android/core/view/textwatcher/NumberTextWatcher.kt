package com.mirovel.android.core.view.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches a number field shown in the Turkish form ("1.234,50") and reports each change as a plain
 * number text with '.' as the decimal separator and no grouping ("1234.50"), ready for parsing
 * with the US locale. Text that is not made of digits and separators is passed on unchanged.
 */
abstract class NumberTextWatcher(protected val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onTextChanged(s?.toString()?.let { toPlainNumber(it) })
    }

    /** Called after every change with the field's number in plain form, or null. */
    abstract fun onTextChanged(text: String?)

    companion object {
        private val numberChars = Regex("[-0-9.,\\s]*")

        /** "1.234,50" gives "1234.50"; "12,5" gives "12.5"; other text is returned as is. */
        fun toPlainNumber(text: String): String {
            val trimmed = text.trim()
            if (!numberChars.matches(trimmed)) {
                return text
            }
            return trimmed.replace(" ", "").replace(".", "").replace(",", ".")
        }
    }
}
