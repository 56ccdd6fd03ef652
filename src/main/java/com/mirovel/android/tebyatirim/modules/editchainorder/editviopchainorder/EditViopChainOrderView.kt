/*
 * Declares what the VIOP chain-order edit presenter calls to drive its screen. It shows symbol,
 * price, amount, date, order type and validity choices, and sets the visibility of the symbol,
 * depth, order, price and date containers. It displays trade depth and last buy/sell data from a
 * TradeContractDetail. finishWithChainOrderItem ends the flow once an item is built. Through
 * SearchView plus openSymbolSearch and showSymbolSearch, the same screen also picks contracts.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editviopchainorder

import app.resources2.common.date.FDate
import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.order.ViewVisibility
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolCategory
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolSearchMode

internal interface EditViopChainOrderView : SearchView {
  fun showPrice(price: String)
  fun stopLastBuySell()
  fun hideProgress()
  fun showHeader(headerText: String)
  fun showAfterHoursSession(isAfterHours: Boolean)
  fun showSelectedOrderType(orderType: String)
  /**
   * Receives the built chain order item, so the screen can end the edit and return it to its
   * caller.
   */
  fun finishWithChainOrderItem(chainOrderItem: ChainOrderItem)
  fun showLastBuySell(tradeContractDetail: TradeContractDetail)
  fun showOrderApprove(list: List<OrderApproveEntity>)
  fun showSuccessMessage(message: String)
  /**
   * showAmount is overloaded with the Double version below; Kotlin picks the variant from the
   * argument type, so preformatted text and a raw number reach different implementations.
   */
  fun showAmount(amount: String)
  fun showDatePicker(date: FDate, min: FDate)
  fun showQuantityValue(value: Double)
  fun showPrices(precision: Int, list: List<TradePrice>)
  fun showDate(date: String)
  fun showSymbol(depthSize: Int, symbol: String)
  fun setSymbolContainerState(state: ViewVisibility)
  fun setDepthContainerState(state: ViewVisibility)
  fun setOrderContainerState(state: ViewVisibility)
  fun setPriceContainerState(state: ViewVisibility)
  fun setDateContainerState(state: ViewVisibility)
  /**
   * Unlike showLastBuySell, the updated detail may be null here, so implementations must handle
   * a missing update.
   */
  fun showContractDetailUpdate(newContractDetail: TradeContractDetail?)
  fun showBuySellType(buySellType: BuySellType)
  fun showSymbolSearch(searchMode: SymbolSearchMode?, symbolCategory: SymbolCategory?)
  /**
   * The list and the currently selected entry arrive together, so the view can mark the selection
   * when it fills the list.
   */
  fun showOrderTypes(list: List<String>, selectedOrderType: String)
  /**
   * Same pattern as showOrderTypes: the choices and the selected validity type arrive in one call.
   */
  fun showValidityTypes(list: List<String>, selectedValidityType: String)

  fun hideTradeDepth()
  fun showSelectedValidityType(validityType: String)
  fun showAmount(amountLong: Double)
  fun showTradeDepth(symbol: TradeContractDetail)
  fun openSymbolSearch(group: SymbolSearchMode, searchCategory: SymbolCategory?)
}
