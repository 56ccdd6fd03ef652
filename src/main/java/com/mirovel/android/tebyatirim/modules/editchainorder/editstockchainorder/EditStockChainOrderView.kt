package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract
import com.mirovel.android.tebyatirim.modules.order.ViewVisibility
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView

/**
 * Callbacks the stock chain order edit presenter drives. It also extends SearchView, so an
 * implementer must fulfil both contracts.
 */
internal interface EditStockChainOrderView : SearchView {
  fun showSubtitle(title: String)
  fun showChoices(choices: List<String>)
  /**
   * The list may be null, so implementations must handle a missing list as well as an empty one.
   */
  fun showList(items: List<String>?)
  fun showProgress2()
  fun hideProgress()
  fun showTitle(title: String)
  fun showPrice(priceOfOrder: Double)
  fun showDescription(description: String)
  fun showWarning(text: String)
  fun showQuantity(quantity: Double)
  fun showStockDetail(stockDetail: TradeStockDetail)
  fun showDate(date: String)
  fun showHint(text: String)
  fun showOrderItems(items: List<OrderApproveEntity>)
  /**
   * Either the approval view or the message may be null, and implementations must handle each
   * being absent.
   */
  fun showOrderDetail(orderApproveView: OrderApproveView, message: String)
  fun showDailyOrder(visibility: ViewVisibility)
  fun showDailyOrderSuccess(visibility: ViewVisibility)
  fun showAgreement(agreementView: AgreementContract)
  fun enableDailyOrder(visibility: ViewVisibility)
  fun disableDailyOrder(visibility: ViewVisibility)
  fun showDailyOrderError(visibility: ViewVisibility)
  fun showDailyOrderEdit(visibility: ViewVisibility)
  fun showDailyOrderUpdate(visibility: ViewVisibility)
  fun showDailyOrderText(msg: String, visibility: ViewVisibility)
  fun hideDailyOrder(visibility: ViewVisibility)
  fun showDailyOrderCancel(visibility: ViewVisibility)
  fun showStockDetailUpdate(stockDetail: TradeStockDetail)
  fun showDialog(title: String, body: String, type: Int, action: String)
  /**
   * The buy/sell type may be null when it is not yet known to the caller.
   */
  fun getPendingResults(buySellType: BuySellType)
  fun showDailyOrderStatus(status: ViewVisibility, isSell: Boolean)
  fun showChainOrder(item: ChainOrderItem)
  fun showCancelMessage(message: String)
  fun showMessage(message: String)
  fun showPrices(index: Int, tradePrices: List<TradePrice>)

  // The screen's own names for three of the callbacks above.
  fun showValidityList(list: MutableList<String>)
  fun showSymbolName(text: String)
  fun collapseTradeDepth()

  // The names the presenter calls these by.
  fun onOrderSent(message: String) = showSubtitle(message)
  fun setValidityTypes(choices: List<String>) = showChoices(choices)
  fun setOrderTypes(items: List<String>?) = showList(items)
  fun hideDetail() = showProgress2()
  fun clearPriceInput() = hideProgress()
  fun showOperationLimitDialog(text: String) = showTitle(text)
  fun setAmount(amount: Double) = showPrice(amount)
  fun setTitle(title: String) = showDescription(title)
  fun showMarketWarning(text: String) = showWarning(text)
  fun setTotal(total: Double) = showQuantity(total)
  fun showDetail(stockDetail: TradeStockDetail) = showStockDetail(stockDetail)
  fun setPriceText(price: String) = showDate(price)
  fun setSelectedValidityType(text: String) = showHint(text)
  fun showApproveDialog(items: List<OrderApproveEntity>) = showOrderItems(items)
  fun showValidation(orderApproveView: OrderApproveView, message: String) = showOrderDetail(orderApproveView, message)
  fun setPriceState(visibility: ViewVisibility) = showDailyOrder(visibility)
  fun setExtraState(visibility: ViewVisibility) = showDailyOrderSuccess(visibility)
  fun setConditionState(visibility: ViewVisibility) = enableDailyOrder(visibility)
  fun setTotalState(visibility: ViewVisibility) = disableDailyOrder(visibility)
  fun setInfoState(visibility: ViewVisibility) = showDailyOrderError(visibility)
  fun setBuySellState(visibility: ViewVisibility) = showDailyOrderEdit(visibility)
  fun setValidityState(visibility: ViewVisibility) = showDailyOrderUpdate(visibility)
  fun setWarningText(msg: String, visibility: ViewVisibility) = showDailyOrderText(msg, visibility)
  fun setDateState(visibility: ViewVisibility) = hideDailyOrder(visibility)
  fun setOrderTypeState(visibility: ViewVisibility) = showDailyOrderCancel(visibility)
  fun bindTradeStockDetail(stockDetail: TradeStockDetail) = showStockDetailUpdate(stockDetail)
  fun setLimitInfo(buyLimit: String, sellLimit: String, color: Int, limitText: String) = showDialog(buyLimit, sellLimit, color, limitText)
  fun setBuySellType(buySellType: BuySellType) = getPendingResults(buySellType)
  fun setAmountState(visibility: ViewVisibility, openKeyboard: Boolean) = showDailyOrderStatus(visibility, openKeyboard)
  fun onChainOrderCreated(item: ChainOrderItem) = showChainOrder(item)
  fun setSymbolTitle(title: String) = showCancelMessage(title)
  fun setSelectedOrderType(text: String) = showMessage(text)
  fun setPriceList(digitCount: Int, tradePrices: List<TradePrice>) = showPrices(digitCount, tradePrices)
}
