/*
 * Lets a field format phone numbers as they are typed and report changes to the given lambda.
 */
package app.storage

import android.text.InputType
import android.widget.EditText

inline fun EditText.setFormatterPhone(noinline lambda: ((String) -> Unit)?) {
    val filt = PhoneFormatWatcher(this, lambda)
    addTextChangedListener(filt)
    inputType = InputType.TYPE_CLASS_PHONE
}
