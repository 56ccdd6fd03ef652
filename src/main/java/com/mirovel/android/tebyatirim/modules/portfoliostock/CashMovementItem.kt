/*
 * Holds one row of stock cash movement data that Gson fills from the JSON keys
 * HisseNakitHareketleri, T0, T1 and T2; toString prints all four values.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import com.google.gson.annotations.SerializedName

data class CashMovementItem(
        @SerializedName("HisseNakitHareketleri")
        val stockCashMovements: String,
        @SerializedName("T0")
        val t0: String,
        @SerializedName("T1")
        val t1: String,
        @SerializedName("T2")
        val t2: String) {

    override fun toString(): String =
        "StockPortfolioCashMovements(stockCashMovements=$stockCashMovements, t0=$t0, t1=$t1, t2=$t2)"
}
