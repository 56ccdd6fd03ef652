/*
 * Screen contract that StockOrderPresenter drives one way, pushing texts, numbers and
 * ViewVisibility states for each part of the order form. Failed requests come back through the
 * approve and validation methods, paired with the approve dialog when one is open.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.common.OrderSource
import app.resources2.common.date.FDate
import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.uikit.StatusType

/**
 * Stock order screen contract (StockOrderFragment), driven by StockOrderPresenter. Progress
 * handling comes from SearchView.
 */
interface StockOrderView : SearchView {
    /**
     * Called by submitOrder only when the trade settings ask for confirmation, with a one-entry
     * list and the send button's own text.
     */
    fun showApproveDialog(entities: MutableList<OrderApproveEntity>, buttonText: String)

    fun onStockDetailLoaded(tradeStockDetail: TradeStockDetail, isOrderAllowed: Boolean)

    fun setMainOrderDataProvider(mainOrderDataProvider: (MainOrderHolder) -> Unit)

    fun showStockDetail(tradeStockDetail: TradeStockDetail)

    /**
     * The date is the chosen end date or tomorrow, and the range runs from today to today plus
     * MAX_VALIDITY_DAYS (365).
     */
    fun showDatePicker(date: FDate, min: FDate, max: FDate)

    /**
     * The message is the server's text or a default, followed by a new line and the reference when
     * the reply has one.
     */
    fun showOrderSuccess(message: String)

    fun setLastBuySell(buy: String, sell: String)

    fun setExtraOptionsVisibility(state: ViewVisibility)

    fun setDateContainerVisibility(state: ViewVisibility)

    fun setSymbolContainerVisibility(state: ViewVisibility)

    fun setOrderContainerVisibility(state: ViewVisibility)

    fun setOpenSale(text: String, state: ViewVisibility)

    fun setOpenSaleChecked(checked: Boolean)

    fun setDepthContainerVisibility(state: ViewVisibility)

    fun showBuySellType(buySellType: BuySellType)

    /** position is the digit count the price list is shown with. */
    fun showPrices(position: Int, items: List<TradePrice>)

    fun setMarketName(marketName: String)

    /**
     * resetSymbol clears it with "-", "-", 0 and an empty text.
     */
    fun setTransactionInfo(buyAmount: String, sellAmount: String, colorResId: Int, text: String)

    /**
     * Gets 0.0 when quantity or price is unknown.
     */
    fun showCost(amount: Double)

    /**
     * In total input this is total divided by price, rounded down: 1000 at 3.0 gives 333.
     */
    fun showAmount(amount: Double)

    fun setCostVisibility(state: ViewVisibility)

    /**
     * The flag is false from initView and market orders, and true only from showPriceInput.
     */
    fun setAmountVisibility(state: ViewVisibility, isQuantityInput: Boolean)

    fun showValidityType(validityType: String)

    fun setDateText(date: String)

    fun showOrderType(orderType: String)

    fun setExtraInfoVisibility(state: ViewVisibility)

    fun setSendButtonText(text: String)

    fun setOrderTypeList(items: MutableList<String>)

    fun setOrderTypes(items: MutableList<String>, selected: String)

    fun setValidityTypes(items: MutableList<String>, selected: String)

    fun setValidityTypeList(items: MutableList<String>)

    fun showLimitInfoPopup(text: String)

    /**
     * Shown for boards T, W and S before sending, with the portal's message or the built-in
     * notice.
     */
    fun showOrderConfirmation(message: String)

    fun setChainOrderVisibility(isVisible: ViewVisibility)

    /**
     * approveView is null when the order was sent without the approve dialog.
     */
    fun showApproveResult(approveView: OrderApproveView?, message: String, statusType: StatusType?)

    /**
     * Used for parked orders when the server raises RequireValidationException, and
     * showApproveValidation for sent orders.
     */
    fun showCancelValidation(approveView: OrderApproveView?, message: String)

    fun showApproveValidation(approveView: OrderApproveView?, message: String)

    fun showSymbolData(symbolDataItem: SymbolDataItem)

    fun showSymbol(symbol: String)

    fun setHeader(header: String)

    fun showPrice(price: String)

    fun setPriceContainerVisibility(state: ViewVisibility)

    fun resetLastBuySell()

    fun refreshView()

    fun resetView()

    fun showCredit()

    /**
     * Reached only for limit orders valid for the day.
     */
    fun openChainOrder(fromPageType: OrderSource, chainOrderItem: ChainOrderItem)

    fun collapseDepth()

    /**
     * Called when the depth is opened and again after each detail load while it is open.
     */
    fun expandDepth(symbol: TradeStockDetail)

    fun showOpenSaleInfoPopup(text: String)

    fun openAgreement(agreementContract: AgreementContract)

    fun setSendButtonBackground(color: Int)
}
