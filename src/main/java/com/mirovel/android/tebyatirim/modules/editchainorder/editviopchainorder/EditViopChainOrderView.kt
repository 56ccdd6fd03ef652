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

/**
 * Callbacks for the viop chain order edit screen. The SearchView contract must also be fulfilled
 * by implementers.
 */
internal interface EditViopChainOrderView : SearchView {
  fun showLabel(label: String)
  fun showProgress3()
  fun hideProgress()
  fun showError(error: String)
  fun showLoading(loading: Boolean)
  fun showNote(note: String)
  fun showChainOrder(item: ChainOrderItem)
  fun showContractDetail(contractDetail: TradeContractDetail)
  fun showOrderItems(items: List<OrderApproveEntity>)
  fun showTitle(title: String)
  fun showAmount(amount: String)
  fun showTypes(firstDate: FDate, secondDate: FDate)
  fun showQuantityValue(value: Double)
  fun showTradePrices(index: Int, tradePrices: List<TradePrice>)
  fun showWarning(warning: String)
  fun showOrderStatus(status: Int, message: String?)
  fun showDailyOrder(visibility: ViewVisibility)
  fun enableDailyOrder(visibility: ViewVisibility)
  fun disableDailyOrder(visibility: ViewVisibility)
  fun hideDailyOrder(visibility: ViewVisibility)
  fun showDailyOrderEdit(visibility: ViewVisibility)
  /**
   * Unlike showContractDetail, the updated detail may be null here, so implementations must handle
   * a missing update.
   */
  fun showContractDetailUpdate(newContractDetail: TradeContractDetail?)
  fun getPendingResults(buySellType: BuySellType?)
  /**
   * Either the search mode or the category may be null.
   */
  fun showSymbolSearch(searchMode: SymbolSearchMode?, symbolCategory: SymbolCategory?)
  /**
   * This variant accepts null items and hint. showSelectionList below requires both.
   */
  fun showSelection(items: List<String>?, hint: String?)
  fun showSelectionList(items: List<String>, hint: String)

  // The screen's own names for the same callbacks, which the presenter calls.
  fun showPrice(price: String)
  fun stopLastBuySell()
  fun hideTradeDepth()
  fun showHeader(headerText: String)
  fun showAfterHoursSession(isAfterHours: Boolean)
  fun showSelectedOrderType(orderType: String)
  fun finishWithChainOrderItem(chainOrderItem: ChainOrderItem)
  fun showLastBuySell(tradeContractDetail: TradeContractDetail)
  fun showOrderApprove(list: List<OrderApproveEntity>)
  fun showSuccessMessage(message: String)
  fun showSelectedValidityType(validityType: String)
  fun showDatePicker(date: FDate, min: FDate)
  fun showAmount(amountLong: Double)
  fun showPrices(precision: Int, list: List<TradePrice>)
  fun showDate(date: String)
  fun showSymbol(depthSize: Int, symbol: String)
  fun setSymbolContainerState(state: ViewVisibility)
  fun setDepthContainerState(state: ViewVisibility)
  fun setOrderContainerState(state: ViewVisibility)
  fun setPriceContainerState(state: ViewVisibility)
  fun setDateContainerState(state: ViewVisibility)
  fun showTradeDepth(symbol: TradeContractDetail)
  fun showBuySellType(buySellType: BuySellType)
  fun openSymbolSearch(group: SymbolSearchMode, searchCategory: SymbolCategory?)
  fun showOrderTypes(list: List<String>, selectedOrderType: String)
  fun showValidityTypes(list: List<String>, selectedValidityType: String)
}
