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
 * Order screen contract. Progress handling comes from SearchView.
 */
interface OrderView2 : SearchView {
    fun showSymbolCode(symbolCode: String)

    fun resetStockOrder()

    fun showAccountName(accountName: String)

    fun showValidityText(validity: String)

    fun setPrice(price: Double)

    fun loadPriceList(bidType: Int, prices: List<TradePrice>)

    fun loadTradeStockDetail(tradeStockDetail: TradeStockDetail)

    fun loadTradeStockDetail(tradeStockDetail: TradeStockDetail, refresh: Boolean)

    fun loadDataItem(dataItem: SymbolDataItem)

    fun setBuySellType(buySellType: BuySellType)

    fun loadOrderAgreement(agreement: AgreementContract?)

    /**
     * statusType defaults to null, so callers may leave it out.
     */
    fun showAlertMessage(approveView: OrderApproveView, message: String, statusType: StatusType? = null)

    fun loadStockDetail(stockDetail: TradeStockDetail)

    fun loadStockDetail(stockDetail: TradeStockDetail, refresh: Boolean)

    fun showChainOrder(source: OrderSource, chainOrderItem: ChainOrderItem)

    fun loadStockDetail(symbolCode: String, stockDetail: TradeStockDetail)

    fun showInfoDialog(title: String, message: String)

    fun showOrderResult(title: String, message: String, statusCode: Int, orderNumber: String)

    /**
     * The callback can receive null and must cope with a missing holder.
     */
    fun withStockOrderBuilder(callback: (MainOrderHolder?) -> Unit)

    fun setQuantity(quantity: Double)

    fun updateTradeStockDetail(tradeStockDetail: TradeStockDetail)

    fun showApproveMessage(approveView: OrderApproveView, message: String)

    fun updateStockDetail(stockDetail: TradeStockDetail)

    fun showApproveError(approveView: OrderApproveView, message: String)

    fun bindStockDetail(stockDetail: TradeStockDetail)

    fun showStockOrderTotal(minTotal: FDate, maxTotal: FDate, total: FDate)

    fun renderStockDetail(stockDetail: TradeStockDetail)

    fun showPriceText(price: String)

    fun loadOrderApproveList(list: List<OrderApproveEntity>, title: String)

    fun resetApproveList()

    fun applyStockDetail(stockDetail: TradeStockDetail)

    fun showQuantityText(quantity: String)

    fun loadAccountList(accounts: List<String>)

    fun loadOrderTypeList(orderTypes: List<String>, selected: String)

    fun removeApproveList()

    fun previewStockDetail(stockDetail: TradeStockDetail)

    fun loadPriceTypeList(priceTypes: List<String>, selected: String)

    fun confirmStockDetail(stockDetail: TradeStockDetail)

    fun loadValidityList(validities: List<String>)

    fun displayStockDetail(stockDetail: TradeStockDetail)

    fun prepareStockDetail(stockDetail: TradeStockDetail)

    fun showTotalText(total: String)

    fun showCommissionText(commission: String)

    fun showDateText(date: String)

    fun setOrderEnabled(enabled: Boolean)

    fun showStatusText(status: String)

    fun showWarningText(warning: String)

    fun showInfoText(info: String)

    fun hideApproveList()

    fun clearOrderInputs()

    fun loadOrderPendingResults(bidType: Int)

    fun showSymbolDescription(description: String)
}
