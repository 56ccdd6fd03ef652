/*
 * Holds the fields StockOrderService.modifyOrder sends to change an order; transactionId defaults
 * to the creation time in epoch milliseconds.
 */
package com.mirovel.android.tebyatirim.model.order

import java.util.Date

data class StockOrderModify(
    val criteria: String,
    val orderId: String,
    val amount: Int,
    val price: Double = 0.0,
    val showAmount: Int,
    val updateNumber: Int,
    val ip: String = "10.72.237.61",
    val transactionId: String = Date().time.toString(),
    val source: Int = 1,
    val language: String = "TR",
    val dismissPage: String = "123"
)
