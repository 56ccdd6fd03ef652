/*
 * Contract for the screen that lists daily orders, adding order actions to SearchView's search
 * behaviour. Callers send the whole set of pages along with the index to select, refresh the rows
 * of one page by position, and open order, modify, cancel-with-note and trade-detail screens or
 * show plain and error messages.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.model.order.StockChainOrderDelete
import com.mirovel.android.tebyatirim.model.order.StockOrderModify
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType

interface DailyOrdersView : SearchView {

    fun showSections(sections: List<DailyOrderSection>, selectedIndex: Int)

    fun showRows(rows: List<DisplayableOrder>, position: Int)

    fun showStockOrder(order: TebStockDailyOrder)

    fun showOrderDetail(orderDetail: StockOrderModify, approveEntity: OrderApproveEntity)

    fun showOrder(order: StockChainOrderDelete, approveEntity: OrderApproveEntity)

    fun showOrderWithNote(order: StockChainOrderDelete, approveView: OrderApproveView, orderNote: String)

    fun showMessage(message: String)

    fun showErrorMessage(message: String)

    fun showTradeDetail(tradeDetails: Map<String, String>, tradeDetailType: TradeDetailType)
}
