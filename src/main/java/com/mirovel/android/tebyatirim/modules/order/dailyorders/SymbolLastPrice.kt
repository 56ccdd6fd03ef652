/*
 * Pairs a symbol code with its last price, which may be null, and a digit count.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

data class SymbolLastPrice(val symbolCode: String, val lastPrice: Double?, val digitCount: Int)
