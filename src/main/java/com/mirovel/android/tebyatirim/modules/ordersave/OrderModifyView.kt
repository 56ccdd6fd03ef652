/*
 * Declares the screen calls the presenter makes while editing a saved order: stock name, price
 * field and picker, indicator color, amount, the confirmation dialog and the server's result
 * message.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.modify.OrderFieldsView

interface OrderModifyView : OrderFieldsView {
    fun setStockName(stockName: String)

    /**
     * invalidCompare is true when the saved price is not among the detail's listed price levels.
     */
    fun setPriceText(text: String, invalidCompare: Boolean)

    fun setPriceSelectVisible(visible: Boolean)

    fun setMainOrderIndicatorColor(color: Int)

    fun setPriceSelectData(digit: Int, priceList: List<TradePrice>)

    fun showConfirmation(newOrders: List<OrderApproveEntity>, changes: MutableList<Pair<String, String>>)

    fun setStockDetail(tradeStockDetail: TradeStockDetail)

    fun setAmountValue(amount: Int)

    fun showResultMessage(it: String)

}
