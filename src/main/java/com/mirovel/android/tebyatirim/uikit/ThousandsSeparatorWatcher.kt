/*
 * Rewrites an EditText's digits with a dot every three places from the right as the user types,
 * and passes each rewritten text to onTextFormatted. afterTextChanged does the rewriting. Because
 * setText re-enters the watcher, the formatting flag makes nested calls return at once.
 * beforeTextChanged moves the cursor when a deletion starts on a dot.
 */
package com.mirovel.android.tebyatirim.uikit

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

open class ThousandsSeparatorWatcher(private val editText: EditText,
                                     private val clearZeroOnly: Boolean = true) : TextWatcher {

    /**
     * True while this watcher changes the text itself.
     */
    private var formatting = false

    override fun afterTextChanged(editable: Editable?) {
        if (!formatting) {
            formatting = true
            if (editable != null && editable.isNotEmpty()) {
                when {
                    // A lone zero becomes empty when clearZeroOnly is true; otherwise it is
                    // written back as zero.
                    editable.length == 1 && editable[0] == '0' -> {
                        if (clearZeroOnly) {
                            editText.setText("")
                            onTextFormatted("")
                        } else {
                            editText.setText("0")
                            onTextFormatted("0")
                        }
                    }

                    // Up to three characters with a leading zero lose it, e.g. "05" becomes "5".
                    // Three characters or fewer need no dot, so nothing else changes.
                    editable.length <= 3 -> {
                        if (editable[0] == '0') {
                            val s = editable.subSequence(1, editable.length).toString()
                            editText.setText(s)
                            onTextFormatted(s)
                        }
                    }

                    editable.length > 3 -> {
                        val s = editable.toString()
                        // Old dots are counted so the cursor can be shifted to match the new dots.
                        var dotCounter = 0
                        for (i in s.indices) {
                            if (s[i] == '.') {
                                ++dotCounter
                            }
                        }
                        var editing = editable.toString()
                        val b = StringBuilder()

                        if (editing[0] == '0') {
                            editing = editing.substring(1, editing.length)
                        }

                        // Capped at 17 characters, dots included, before the dots are stripped.
                        if (editing.length > 17) {
                            editing = editing.substring(0, 17)
                        }

                        val dotless = editing.replace(".", "")
                        val lengthWithoutDots = dotless.length
                        // startCheck is the index of the last digit in the leading group. For 7
                        // digits, 7 % 3 = 1 gives index 0, so "1234567" becomes "1.234.567". For 6
                        // digits the remainder 0 gives index 2, so the result is "123.456".
                        var startCheck = lengthWithoutDots % 3
                        if (startCheck == 0) {
                            startCheck = 2
                        } else {
                            startCheck--
                        }
                        // Every old dot is subtracted and every inserted dot is added, whichever
                        // side of the cursor it lies on. Typing "1234" with the cursor at 4 gives
                        // 4 - 0 + 1 = 5, the end of "1.234".
                        var selection = editText.selectionStart - dotCounter
                        var count = 0
                        var i = startCheck
                        dotless.forEach { char ->
                            b.append(char)
                            if (count == i &&
                                    count != dotless.length - 1) {

                                b.append('.')
                                selection++
                                i += 3
                            }
                            ++count
                        }
                        val new = b.toString()
                        editText.setText(new)

                        // Clamped to 0..new.length because setSelection throws for positions
                        // outside the text.
                        val end = if (selection < 0) {
                            0
                        } else if (selection >= new.length) {
                            new.length
                        } else {
                            selection
                        }

                        editText.setSelection(end)
                        onTextFormatted(b.toString())
                    }
                }
            }
            formatting = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // On a deletion (count greater than after) whose first removed character is a dot, the
        // cursor is put at start - 1.
        if (s != null && count > after && !formatting && s[start] == '.') {
            editText.setSelection(start - 1)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Receives the text after formatting; meant to be overridden.
    open fun onTextFormatted(text: String) {
    }
}
