/*
 * Holds one piece of approve-dialog text plus its strike-through and bold flags.
 */
package com.mirovel.android.tebyatirim.modules.order.approve

data class ApproveString(val string: String,
                         val isStrikeThrough: Boolean = false,
                         val isBold: Boolean = false)
