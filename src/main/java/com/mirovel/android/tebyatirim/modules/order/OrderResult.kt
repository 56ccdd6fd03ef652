/*
 * Outcome of an order request: success flag, reference, message and clOrdId.
 */
package com.mirovel.android.tebyatirim.modules.order

data class OrderResult(
    val isSuccess: Boolean, val reference: String, val message: String,
    val clOrdId: String
)
