/*
 * Holds one broker row with every value already as a display string.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

data class SymbolBrokerAdapterItem(
    val brokerName:String,
    val netLot: String,
    val buyLot: String,
    val sellLot: String,
    val cost: String,
    val netPercentage: String
)
