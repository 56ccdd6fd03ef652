package com.mirovel.android.tebyatirim.modules.order

/**
 * Outcome of a condition order.
 *
 * @property isSuccess true when the order succeeded.
 * @property message optional message.
 */
data class ConditionResult(
        var isSuccess: Boolean = false,
        var message: String? = null
)
