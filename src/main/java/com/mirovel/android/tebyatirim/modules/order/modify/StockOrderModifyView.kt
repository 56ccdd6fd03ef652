/*
 * Declares what a presenter can ask the stock order modify screen to do. That covers the account
 * and symbol header, the order details used for approval, and the price picker. It also covers the
 * order type and validity choices, the date field, the main order indicator colour and whether the
 * update action is on. It extends OrderFieldsView, so an implementing screen must also handle
 * those shared order field calls.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity

interface StockOrderModifyView : OrderFieldsView {
    fun setAccountNumber(formattedAccountNumber: String)
    fun showSymbol(symbol: Symbol)
    fun showOrderDetails(orderApprove: List<OrderApproveEntity>, orderDetails: List<Pair<String, String>>)
    fun setPriceSelectVisible(visibility: Boolean)
    fun setPriceSelectData(digitCount: Int, data: List<TradePrice>)
    fun setOrderType(orderTypeSid: String)

    fun setDateVisible(visibility: Boolean)
    /**
     * enableUpdate and disableUpdate are separate calls with no argument, so the presenter must
     * call one of them each time the form's validity changes.
     */
    fun enableUpdate()
    fun disableUpdate()
    fun setHeaderText(message: String)

    fun setMainOrderIndicatorColor(color: Int)

    fun setAmountValue2(amount: Int)

    fun setOrderTypeOptions(orderTypeNames: List<String>)

    fun setValidityOptions(validityTypeSids: List<String>)
    fun setValidity(validityTypeSid: String)

    fun setPriceSelectValue(priceDisplay: String)

    fun setDate(format: String)
}
