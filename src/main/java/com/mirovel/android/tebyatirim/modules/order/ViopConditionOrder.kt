/*
 * Pairs the chosen ConditionOrderType with its trigger price, as returned by
 * ViopConditionOrderPresenter.createConditionOrder.
 */
package com.mirovel.android.tebyatirim.modules.order

data class ViopConditionOrder(
    val conditionOrderType: ConditionOrderType,
    val price: Double
)
