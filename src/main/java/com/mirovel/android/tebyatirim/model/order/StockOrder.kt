/*
 * Value holder for a single stock order, whose request fields mostly have defaults. transactionId
 * defaults to epoch milliseconds taken at construction, so each copy made without it gets a new
 * value.
 */
package com.mirovel.android.tebyatirim.model.order

import app.resources2.common.date.FDate
import com.mirovel.android.tebyatirim.modules.order.OrderResult

/**
 * endDate and orderResult default to null.
 */
data class StockOrder(
        val code: String,
        val buySellType: String,
        val amount: Int,
        val price: Double = 0.0,
        val orderType: TebStockOrderType,
        val iceberg: Int = 0,
        val visibleAmount: Int = 0,
        val validity: TebStockValidityType,
        val isOpenSale: Int,
        val requireValidation: Int = 1,
        val ip: String = "@Header|X-Forwarded-For@",
        val transactionId: String = System.currentTimeMillis().toString(),
        val source: Int = 1,
        val language: String = "TR",
        val dismissPage: String = "123",
        val endDate: FDate? = null,
        val orderResult: OrderResult? = null
)
