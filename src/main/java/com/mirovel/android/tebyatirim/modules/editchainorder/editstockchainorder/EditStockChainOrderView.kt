/*
 * Declares the callbacks the stock chain-order edit presenter uses to drive its screen. They fill
 * fields such as amount, total, price, symbol title and validity, toggle each section through a
 * ViewVisibility, and open dialogs for approval, validation, agreements and operation limits. The
 * interface extends SearchView, so the same screen also takes symbol search callbacks. Three
 * default methods forward to other callbacks, so an implementation needs to write only the
 * abstract ones.
 */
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

internal interface EditStockChainOrderView : SearchView {
  fun onOrderSent(message: String)
  fun setValidityTypes(choices: List<String>)
  fun setOrderTypes(items: List<String>?)
  fun hideDetail()
  fun hideProgress()
  fun showOperationLimitDialog(text: String)
  fun setAmount(amount: Double)
  fun showDescription(description: String)
  fun showMarketWarning(text: String)
  fun setTotal(total: Double)
  fun showDetail(stockDetail: TradeStockDetail)
  fun setPriceText(price: String)
  fun setSelectedValidityType(text: String)
  fun showApproveDialog(items: List<OrderApproveEntity>)
  fun showValidation(orderApproveView: OrderApproveView, message: String)
  fun setPriceState(visibility: ViewVisibility)
  fun setExtraState(visibility: ViewVisibility)
  fun showAgreement(agreementView: AgreementContract)
  fun setConditionState(visibility: ViewVisibility)
  fun setTotalState(visibility: ViewVisibility)
  fun setInfoState(visibility: ViewVisibility)
  fun setBuySellState(visibility: ViewVisibility)
  fun setValidityState(visibility: ViewVisibility)
  fun setWarningText(msg: String, visibility: ViewVisibility)
  fun setDateState(visibility: ViewVisibility)
  fun setOrderTypeState(visibility: ViewVisibility)
  fun bindTradeStockDetail(stockDetail: TradeStockDetail)
  /**
   * Both limits arrive as already formatted strings and the colour as an Int, so the presenter
   * decides formatting and colour and the view only displays them.
   */
  fun setLimitInfo(buyLimit: String, sellLimit: String, color: Int, limitText: String)
  fun setBuySellType(buySellType: BuySellType)
  /**
   * Visibility and the keyboard flag come in one call, so showing the amount field and deciding
   * whether to open the keyboard happen together.
   */
  fun setAmountState(visibility: ViewVisibility, openKeyboard: Boolean)
  fun onChainOrderCreated(item: ChainOrderItem)
  fun setSymbolTitle(title: String)
  fun showMessage(message: String)
  fun setPriceList(digitCount: Int, tradePrices: List<TradePrice>)

  // The screen's own name for one of the callbacks above.
  fun showValidityList(list: MutableList<String>)

  // The names the presenter calls these by.
  fun clearPriceInput() = hideProgress()
  /**
   * Forwards to showDescription, so the title appears wherever the implementation shows the
   * description. Overriding showDescription changes both.
   */
  fun setTitle(title: String) = showDescription(title)
  /**
   * Forwards the order type text to showMessage, so it is shown however showMessage shows
   * messages. Override this default to display it in a dedicated field.
   */
  fun setSelectedOrderType(text: String) = showMessage(text)
}
