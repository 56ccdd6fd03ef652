/*
 * Blocks any edit whose inserted text is blank or only whitespace by replacing it with an empty
 * string. Deletions arrive as an empty source, so they still go through.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.text.InputFilter
import android.text.Spanned

class BlankInputFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        cs: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source != null) {
            // Reject input that consists only of whitespace
            if (source.trim().isEmpty()) return ""
        }
        // Null accepts the edit exactly as the framework proposed it.
        return null
    }
}
