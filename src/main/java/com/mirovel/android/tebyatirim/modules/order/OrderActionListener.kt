/*
 * Extends SearchView with order actions: placing an order for a stockSymbol or a viopSymbol with
 * amount, price text, buy/sell side and market type, and opening the buy or sell form for a
 * symbol.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType

interface OrderActionListener : SearchView {

    fun placeOrder(
        stockSymbol: Symbol?,
        viopSymbol: Symbol?,
        amount: Double?,
        price: String?,
        buySellType: BuySellType,
        selectedMarketType: MarketType?
    )

    fun showBuyForm(symbol: Symbol)
    fun showSellForm(symbol: Symbol)
}
