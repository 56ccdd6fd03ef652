/*
 * Extends the order-fields view with what the modify screen adds: the chain-order number, price
 * selector data and value, buy/sell colour, account and symbol display, result text and the
 * confirmation.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity

interface OrderModifyView : OrderFieldsView {

    fun setChainOrderDegree2(degree: Int)

    fun setOrderTypeText(str: String)

    fun setPriceSelectData(digit: Int, priceList: List<TradePrice>)

    fun setPriceSelectValue(text: String)

    fun setMainOrderIndicatorColor(color: Int)

    fun showAccount(account: String)

    fun showSymbol(symbol: Symbol)

    fun showConfirmation(orderDetails: List<OrderApproveEntity>, values: List<Pair<String, String>>)

}
