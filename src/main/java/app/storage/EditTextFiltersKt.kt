/*
 * Appends a CommaFilter to the EditText, keeping its existing filters.
 */
package app.storage

import android.widget.EditText

fun EditText.setDigitOnlyInputFilter() {
    filters = filters.toMutableList().apply {
        add(CommaFilter(this@setDigitOnlyInputFilter))
    }.toTypedArray()
}
