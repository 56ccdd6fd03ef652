/*
 * Declares what a presenter can ask the VIOP order modify screen to do. That covers showing the
 * current order, confirming it, reporting success, and filling the symbol, validity, order type,
 * chain degree, date, price range and price picker fields. It extends ViopOrderFieldsView rather
 * than the stock view, so methods that share a name with StockOrderModifyView are separate
 * declarations.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity

interface ViopOrderModifyView: ViopOrderFieldsView{

    fun showOrderDetails(amount: Int, chainOrderDegree: String, price: String, orderType: String)

    /**
     * clearInputs, clearMainOrder and resetForm are three distinct calls, so a presenter that
     * needs a full reset must choose which of them to call.
     */
    fun clearInputs()

    /**
     * clickedValues is nullable here, while the matching list in the stock view's showOrderDetails
     * is not.
     */
    fun showConfirmDialog(entities: List<OrderApproveEntity>, clickedValues: List<Pair<String, String>>?)

    fun showSuccessMessage(message: String)

    fun showSymbolCode(symbol: String?)

    fun showSymbol(symbol: Symbol)

    fun setValidity(value: String)

    fun setValidityOptions(options: List<String>)

    fun setOrderType(orderType: String)

    fun setOrderTypeOptions(options: List<String>)

    fun setChainOrderDegree2(chainOrderLevel: Int)

    fun setDateVisible(visible: Boolean)

    fun showPriceRange(minPrice: FDate?, maxPrice: FDate?)

    fun setDate(dateString: String)

    fun setMainOrderIndicatorColor(color: Int)

    fun clearMainOrder()

    fun setAmountValue2(amount: Int)

    fun setPriceSelectVisible(visible: Boolean)

    fun setPriceSelectValue(value: String)

    /**
     * The Int parameter is named position here but digitCount in StockOrderModifyView, so the two
     * screens may read it differently.
     */
    fun setPriceSelectData(position: Int, dataSource: List<TradePrice>)

    fun enableUpdate()

    fun disableUpdate()

    fun resetForm()
}
