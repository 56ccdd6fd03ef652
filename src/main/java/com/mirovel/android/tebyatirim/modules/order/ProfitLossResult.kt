/*
 * Pairs a success flag with a message, compared by value.
 */
package com.mirovel.android.tebyatirim.modules.order

data class ProfitLossResult(
    val isSuccess: Boolean,
    val message: String
)
