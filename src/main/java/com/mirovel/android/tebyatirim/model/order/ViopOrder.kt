/*
 * Immutable VIOP order with contract code, side, quantity, prices, order and validity types, stop
 * and trigger settings, and after-hours flag. Price defaults to 0.0, afterHoursSession defaults to
 * false, and the optional references default to null.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.tebyatirim.modules.order.ConditionOrderType

data class ViopOrder(
    val msgType: String? = null,
    val code: String,
    val buySellType: String,
    val amount: Int,
    val price: Double = 0.0,
    val orderType: String,
    val validity: String,
    val expireDate: String,
    val isStopOrder: Boolean,
    val destinationMarket: String,
    val orderId: String? = null,
    val stopPrice: Double? = null,
    val triggerType: ConditionOrderType? = null,
    val afterHoursSession: Boolean = false,
    val sopl: String? = null,
    val parentRef: String? = null
)
