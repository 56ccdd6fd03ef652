/*
 * Reformats an EditText's text into a grouped phone layout while the user types, then reports the
 * field's value to an optional listener. afterTextChanged calls formatNumber under the isUpdating
 * flag, because formatNumber's own setText fires this watcher again. formatNumber cuts the value
 * into four groups by character index and writes the grouped text back. It then moves the cursor
 * according to whether the value grew, shrank or kept its length since the previous call, which
 * previousLength remembers, and finally passes getRawNumber to onChange.
 */
package app.storage

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PhoneFormatWatcher(private val editText: EditText, private val onChange: ((String) -> Unit)?,) : TextWatcher {
    private var previousLength = 0
    private var isUpdating = false
    private lateinit var originalValue: String

    /**
     * Returns "" when the field holds just "0", which is what formatNumber writes for an empty
     * value, so listeners never see the placeholder.
     */
    fun getRawNumber(): String {
        if (editText.text != null) {
            return editText.text.toString().replace("".toRegex(), "").takeIf { it != "0" } ?: ""
        }
        return ""
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(sync: Editable?) {
        // Empty or null text is left as it is and previousLength is not updated.
        if (isUpdating || sync.isNullOrEmpty()) {
            return
        }
        isUpdating = true
        formatNumber(sync.toString())
        isUpdating = false
    }

    private fun formatNumber(value: String) {
        originalValue = value.replace("".toRegex(), "")
        // Keeps at most 11 characters, so the length cases below never go past 11.
        if (originalValue.length > 11) {
            originalValue = originalValue.substring(0, 11)
        }
        if (originalValue == "0")
            originalValue = ""
        // Read before setText replaces the content, so the cursor position is the one the user's
        // edit left.
        var cursorPos = editText.selectionStart

        val length = originalValue.length
        // For "05321234567" the groups are "532", "123", "45" and "67", taken from indexes 1–3,
        // 4–6, 7–8 and 9–10. Index 0 is dropped and the literal "0" prefix stands in for it.
        val parts = arrayOf("", "", "", "")

        parts[0] = if (originalValue.length > 1) originalValue.substring(1, if (length > 4) {
            4 } else { length }) else { originalValue.replace("0", "") }
        parts[1] = if (originalValue.length > 3) originalValue.substring(4, if (length > 4 + 3) {
            4 + 3 } else { length }) else { "" }
        parts[2] = if (originalValue.length > 6) originalValue.substring(7, if (length > 7 + 2) {
            7 + 2 } else { length }) else { "" }
        parts[3] = if (originalValue.length > 8) originalValue.substring(9, if (length > 9 + 2) {
            9 + 2} else { length }) else { "" }

        // For the example above this gives "0 (532) 123 45 67". Shorter values stop after their
        // last filled group, and an empty value shows "0".
        val formattedText: String = when (length) {
            0 -> {
                "0"
            }
            1, 2, 3 -> {
                "0 (${parts[0]}"
            }
            4 -> {
                "0 (${parts[0]})${parts[1]}"
            }
            5, 6, 7 -> {
                "0 (${parts[0]}) ${parts[1]}"
            }
            8, 9 -> {
                "0 (${parts[0]}) ${parts[1]} ${parts[2]}"
            }
            10, 11, 12 -> {
                "0 (${parts[0]}) ${parts[1]} ${parts[2]} ${parts[3]}"
            }
            else -> originalValue
        }

        editText.setText( formattedText )

        // Positions sit just past the separators that formatting inserts. For example, typing that
        // leaves the cursor at 6 moves it to 7, past the inserted space.
        when {
            length < previousLength -> when (cursorPos) {
                6 -> cursorPos = 4
                14 -> cursorPos--
                15 -> cursorPos--
            }
            length == previousLength -> when (cursorPos) {
                7 -> cursorPos--
            }
            else -> when (cursorPos) {
                1, 2, 3 -> cursorPos = 4
                6 -> cursorPos = 7
                8 -> cursorPos = 9
                12 -> cursorPos = 13
                14 -> cursorPos = 15
                15 -> cursorPos = 16
            }
        }

        // Clamped to the formatted text, because setSelection rejects positions outside the text.
        cursorPos = if (cursorPos > formattedText.length) {
            formattedText.length
        } else if(cursorPos < 0) {
            0
        } else {
            cursorPos
        }

        editText.setSelection(cursorPos)

        previousLength = length

        onChange?.invoke( getRawNumber() )
    }
}
