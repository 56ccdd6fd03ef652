/*
 * Immutable value holder for cancelling a chain entry, keyed by main-order reference and order
 * numbers.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.core.modulestrade.model.BuySellType

data class StockChainOrderDelete(
        val criteria: String, //kriter tanımı
        val mainOrderRef: Int,
        val cancelOrderNo: Int,
        val orderNo: Int,
        val stock: String,
        val buySellType: BuySellType,
        val amount: Int,
        val price: Double
)
