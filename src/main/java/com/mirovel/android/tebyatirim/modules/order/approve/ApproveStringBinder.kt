/*
 * Puts an ApproveString's text into a TextView, striking the whole text through when its
 * strike-through flag is set.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.widget.TextView

fun TextView.bindText(approveString: ApproveString) {
    applyText(this, approveString)
}

private fun applyText(view: TextView, approveString: ApproveString) {
    if (approveString.isStrikeThrough) {
        val spannable = SpannableStringBuilder(approveString.string)
        // The span runs from 0 to the string's length, so every character is struck, for example
        // all 5 of "12,50".
        spannable.setSpan(StrikethroughSpan(), 0, approveString.string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
    } else {
        view.text = approveString.string
    }
}
