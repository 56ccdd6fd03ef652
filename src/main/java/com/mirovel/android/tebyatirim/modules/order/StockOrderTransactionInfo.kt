/*
 * Data class pairing a color string with limit and stock amounts, plus one shared EMPTY instance.
 */
package com.mirovel.android.tebyatirim.modules.order

data class StockOrderTransactionInfo(val color: String, val limit: Double, val stock: Double) {
    companion object {
        val EMPTY = StockOrderTransactionInfo("", 0.0, 0.0)
    }
}
