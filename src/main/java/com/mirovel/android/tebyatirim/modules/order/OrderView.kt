/*
 * The order screen contract that a presenter drives; it extends SearchView. It has display calls
 * for symbol, price, depth and contract data, and ViewVisibility switches for each screen section
 * and form part. It also has setters for order and validity types, quantity, date and stock. It
 * holds no logic: implementations decide how each call renders, and the presenter owns the order
 * of calls.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.symbolsearch.contract.SearchView
import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.uikit.StatusType

interface OrderView : SearchView {
  fun showSymbolName(symbolName: String)
  fun showPriceText(value: String)
  fun showLimit(limit: Double)
  /**
   * The count comes separately from the list of price levels.
   */
  fun showPriceLevels(size: Int, items: List<TradePrice>)
  fun showContractDetail(it: TradeContractDetail)
  /**
   * Like showContractDetail, but it also passes the buy or sell side.
   */
  fun showContractDetailFor(detail: TradeContractDetail, buySellType: BuySellType)
  fun showSymbolData(data: SymbolDataItem)
  /**
   * Despite its name it returns nothing, so any results must reach the view through other calls.
   */
  fun getPendingResults(buySellType: BuySellType)
  fun showPriceRange(startDate: FDate, endDate: FDate)
  /**
   * Takes buy and sell amount text, the same pair of values that showDepthInfo receives.
   */
  fun setAmounts(buyAmount: String, sellAmount: String)

  /**
   * Each of these switches a whole screen section with a ViewVisibility value; updateStatus takes
   * the same kind of value as showStatus.
   */
  fun showOrderState(state: ViewVisibility)
  fun showContract(visibility: ViewVisibility)
  fun showValidation(state: ViewVisibility)
  fun showConfirm(state: ViewVisibility)
  fun showSuccess(state: ViewVisibility)
  fun showStatus(state: ViewVisibility)
  fun showLoading(state: ViewVisibility)
  fun showResult(state: ViewVisibility)
  fun hideKeyboard()
  /**
   * hideLoading has no argument, while showLoading takes a ViewVisibility.
   */
  fun hideLoading()
  fun clearForm()
  fun updateStatus(state: ViewVisibility)

  /**
   * Overloaded: this one takes a ChainOrderItem and the one further down takes a
   * TradeContractDetail, so the argument type picks the overload.
   */
  fun showChainOrder(order: ChainOrderItem)
  fun showWarning(s: String)
  fun showMessage(type: Int, message: String)
  /**
   * orderApproveView may be null, so the dialog must render without it.
   */
  fun showDialog(orderApproveView: OrderApproveView?, message: String, displayType: StatusType)
  fun showToast(message: String)
  fun showFields(fields: List<OrderApproveEntity>)
  fun showHints(hints: List<String>)
  fun showOptions(options: List<String>)
  fun showNames(names: List<String>)
  fun showDepthInfo(buyDepthValue: String, sellDepthValue: String)
  fun showNote(note: String)
  fun showError(message: String)
  fun showLabel(label: String)
  fun close()
  /**
   * Takes a lambda with OrderValueSetters as receiver, so a caller can set several values in one
   * block.
   */
  fun configure(block: OrderValueSetters.() -> Unit)

  /** The title row, with the active VIOP account. */
  fun setTitle(title: String)
  fun setBuySellType(buySellType: BuySellType)
  /** Asks the user to pick the active VIOP account among these "customer-account" ids. */
  fun showAccountSelection(accounts: List<String>)
  /**
   * index chooses which symbol label slot receives the text.
   */
  fun setSymbolLabel(index: Int, label: String)
  fun clearSymbolData()
  /**
   * These list setters take display names only, and the matching setOrderTypeText and
   * setValidityTypeText calls set the chosen name.
   */
  fun setOrderTypes(names: List<String>)
  fun setValidityTypes(names: List<String>)
  fun setOrderTypeText(name: String)
  fun setValidityTypeText(name: String)
  /**
   * The quantity arrives as a Double, so the view chooses how to format it.
   */
  fun setQuantity(quantity: Double)
  fun setDateText(text: String)
  /** Stock of the contract in the VIOP portfolio, already formatted ("-" when none). */
  fun setStockText(text: String)

  /** The state calls below enable (VISIBLE), disable (DISABLED) or hide (GONE) one form part. */
  fun setDetailButtonState(state: ViewVisibility)
  fun setBuySellState(state: ViewVisibility)
  fun setQuantityState(state: ViewVisibility)
  fun setOrderTypeState(state: ViewVisibility)
  fun setValidityState(state: ViewVisibility)
  fun setChainOrderButtonState(state: ViewVisibility)
  fun setConditionOrderButtonState(state: ViewVisibility)
  fun setPriceVisibility(state: ViewVisibility)
  fun setDateVisibility(state: ViewVisibility)

  /**
   * Paired with hideDetail, just as showChainOrder(contract) is paired with hideChainOrder.
   */
  fun showDetail(detail: TradeContractDetail)
  fun hideDetail()
  /**
   * It has no show counterpart here; setConditionOrderButtonState is the other condition-order
   * control.
   */
  fun hideConditionOrder()
  fun showChainOrder(contract: TradeContractDetail)
  fun hideChainOrder()
  /** Account information shown above the form: the available guarantee and the margin call. */
  fun showOrderInfo(title: String, description: String)
  /**
   * minDate is the earliest date the picker accepts, and initialDate is the date it opens on.
   */
  fun showDatePicker(initialDate: FDate, minDate: FDate)
  /**
   * The entities have the same type that showFields takes, so one list can feed both.
   */
  fun showOrderApprove(entities: List<OrderApproveEntity>)
}
