/*
 * Declares the screen callbacks a profit/loss order presenter drives on top of SearchView: symbol
 * code, price, colour, stock, cost, symbol and detail data, and the rows of the order approval
 * list.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity

/* Emir formu ekranının presenter tarafından çağrılan metotları. */
interface StockProfitLossOrderView : SearchView {
    fun showSymbolCode(name: String)

    fun showPrice(name: String)

    fun showColor(color: Int)

    fun showSymbol(symbol: TradeStockDetail)

    fun showDetail(detail: TradeStockDetail)

    fun showOrderDetails(orderDetails: List<OrderApproveEntity>)

    fun showStock(name: String)

    fun showCost(name: String)

}
