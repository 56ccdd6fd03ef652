/*
 * An InputFilter that removes commas from text being inserted into its EditText. When it removes
 * any, it also refocuses the field and moves the cursor to the end.
 */
package app.storage

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import app.resources2.logging.Logger

class CommaFilter(private val editText: EditText) : InputFilter {
    private fun focusAndSelectEnd() {
        editText.run {
            requestFocus()
            if (text.toString().isNotEmpty())
                editText.setSelection(text.toString().length)
        }
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?,
                        dstart: Int, dend: Int): CharSequence? {

        Logger.debug("EditText", "$source / $start / $end / $dest / $dstart  / $dend")

        // Returning null tells Android to insert the source unchanged, so only comma-bearing input
        // is rewritten; e.g. pasting "1,234" inserts "1234".
        val replacement = if (source?.contains(",") == true) {
            val result = source.toString().replace(",", "")
            Logger.info("EditText", "result: $result")
            focusAndSelectEnd()
            result
        } else {
            Logger.info("EditText", "result: null")
            null
        }

        return replacement

    }
}
