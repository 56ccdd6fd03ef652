/*
 * Value holder for repricing a chain instruction; transactionId defaults to epoch milliseconds
 * taken when each instance is built.
 */
package com.mirovel.android.tebyatirim.model.order

data class StockChainOrderModify(
        val instructionId: Int,
        val newChainPrice: Double,
        val ip: String = "10.72.237.61",
        val transactionId: String = System.currentTimeMillis().toString(),
        val source: Int = 1,
        val language: String = "TR",
        val dismissPage: String = "123"
)
