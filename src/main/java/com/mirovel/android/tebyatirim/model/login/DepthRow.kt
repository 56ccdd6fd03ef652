/*
 * Immutable holder for one depth row, keeping buy and sell count, amount and price as strings and
 * exposing them only through getters.
 */
package com.mirovel.android.tebyatirim.model.login

/**
 * Open, so it can be subclassed; SymbolDepthDataItem carries one as its header4.
 */
open  class DepthRow(
    private val countBuy: String,
    private val amountBuy: String,
    private val priceBuy: String,
    private val countSell: String,
    private val amountSell: String,
    private val priceSell: String
) {

    fun getAmountBuy(): String {
        return amountBuy
    }

    fun getAmountSell(): String {
        return amountSell
    }

    fun getCountBuy(): String {
        return countBuy
    }

    fun getCountSell(): String {
        return countSell
    }

    fun getPriceBuy(): String {
        return priceBuy
    }

    fun getPriceSell(): String {
        return priceSell
    }
}
