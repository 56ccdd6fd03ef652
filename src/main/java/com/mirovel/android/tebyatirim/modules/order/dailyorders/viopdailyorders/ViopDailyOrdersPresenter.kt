/*
 * Drives the VIOP daily orders screen. start loads the column layout and the order list, both
 * delivered through the Rx consumers, and stores a listener for condition orders. The order list
 * is the service's fetched orders merged with the injected condition items, sorted by date, and
 * reloaded after each successful submission. A tapped row either opens a confirmation, whose
 * acceptance returns through onOrderConfirmed, or continues at once. Condition orders go to the
 * listener and the rest are sent through submitOrder.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import android.annotation.SuppressLint
import app.resources2.date.format.DateFormatter
import app.storage.formatNumber
import app.trade.dailyorder.TradeDetailRepository
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults
import e.a.a.c.d.summary.InvestmentSummaryView
import javax.inject.Inject

class ViopDailyOrdersPresenter @Inject constructor(
    internal val viewable: ViopDailyOrdersView,
    private val viopOrderInteractor: TebViopOrderService,
    private val tradeColumnInteractor: TradeDetailRepository,
    private val conditionItems: List<InvestmentSummaryView>,
    private val tradeOptionsHelper: SettingsDefaults,
    private val tebUser: SessionState
) {
    /**
     * Null until start runs, and the calls use safe-call invokes, so a condition order reached
     * before that is silently dropped.
     */
    private var itemListener: ((ViopAdvanceOrderItem) -> Unit)? = null

    fun start(listener: ((ViopAdvanceOrderItem) -> Unit)) {
        tradeColumnInteractor.loadStockAdvanceDailyHistory()
                .defaultThread()
                .subscribe(
                        ColumnsLoadedConsumer(viewable, this),
                        ErrorConsumer<Throwable>(viewable))
        itemListener = listener
        loadOrders()
    }

    @SuppressLint("CheckResult")
    fun submitOrder(item: ViopAdvanceOrderItem, approveView: OrderApproveView? = null) {
        viewable.showProgress()
        approveView?.hideLoading()
        // The item's sopl and the session state go to the order service; on success the message
        // string is shown and the order list is reloaded.
        viopOrderInteractor.getSoplRecordMessage(item.sopl, tebUser)
                .defaultThread()
                .subscribe({
                    viewable.dismissProgress()
                    approveView?.showLoading()
                    approveView?.dismiss()
                    viewable.showOrderSuccess(it)
                    refresh()
                }, {
                    viewable.dismissProgress()
                    approveView?.showLoading()
                    viewable.handleError(it)
                })
    }

    private fun loadOrders() {
        viewable.showProgress()
        val defaultDate = DateFormatter.defaultDate()
        viopOrderInteractor.getAdvanceOrders()
                .map {
                    // orders and condition items together, undated ones sorted with the default date
                    val merged = mutableListOf<InvestmentSummaryView>()
                    merged.addAll(it)
                    merged.addAll(conditionItems)
                    // sortedWith is stable and returns a new list, so entries with equal dates
                    // keep their merge order: fetched orders come before condition items.
                    merged.sortedWith(Comparator<InvestmentSummaryView> { investmentSummaryView1: InvestmentSummaryView, investmentSummaryView2: InvestmentSummaryView ->
                        val b1 = investmentSummaryView1.getDate()
                        b1.compareTo(investmentSummaryView2.getDate())
                    })
                }
                .defaultThread()
                .subscribe(
                        OrdersLoadedConsumer(viewable, this),
                        ErrorConsumer<Throwable>(viewable))
    }

    /**
     * Persists the chosen field key for the column at index; the view is not refreshed here.
     */
    fun updateColumn(index: Int, fieldDefinition: FieldDefinition) {
        tradeColumnInteractor.recordStockAdvanceDaily(index, fieldDefinition.key)
    }

    fun refresh() {
        loadOrders()
    }

    /**
     * Only ViopAdvanceOrderItem rows react; any other InvestmentSummaryView is ignored.
     */
    fun onItemClick(tebAdvanceDailyOrderItem: InvestmentSummaryView) {
        (tebAdvanceDailyOrderItem as? ViopAdvanceOrderItem)?.let { item ->
            if (tradeOptionsHelper.isViopShowConfirmation()) {
                // When confirmation is on, nothing is sent here; the entity is shown and the flow
                // resumes in onOrderConfirmed.
                val symbolValue = ApproveString(item.symbolCode)
                val side = item.side
                val qtyValue = ApproveString("${item.orderQty}")
                val orderTypeValue = ApproveString("${item.getDataDisplay("frksOrderType")}")
                val qtyPair: Pair<ApproveString, ApproveString> = ApproveString("Adet") to ApproveString(formatNumber(item.orderQty))
                // Price uses the symbol's digit count, while the detail row from buildDetailRows
                // always formats with 2 digits.
                val pricePair: Pair<ApproveString, ApproveString> = ApproveString("Fiyat") to ApproveString(formatNumber(item.orderPrice, item.symbol.digitCount))
                val validityPair: Pair<ApproveString, ApproveString> = ApproveString("Geçerlilik") to ApproveString((item.tebValidityType?.name
                        ?: ""))
                val endDatePair = ApproveString("Geçer.Tarih") to ApproveString(item.endDate)
                val list = buildDetailRows(item)
                // Stop-loss or take-profit is flagged only for syntheticOrderType "SL" or "TP";
                // any other value, including "Şartlı", gives false.
                val orderApproveEntity = listOf(OrderApproveEntity(symbolValue, side, amount = qtyValue, priceType = orderTypeValue,
                        topLeft = qtyPair, bottomLeft = validityPair, topRight = pricePair, bottomRight = endDatePair,
                        subEntities = list, isInChain = false, isStopLossOrTakeProfit = when (item.syntheticOrderType) {
                    "SL" -> true
                    "TP" -> true
                    else -> false
                }))
                viewable.showOrderConfirmation(orderApproveEntity, item)
                return
            }

            // Without confirmation, condition orders go to the listener and are not submitted
            // here.
            if (item.conditionOrder)
                itemListener?.invoke(item)
            else submitOrder(item)
        }
    }

    @Suppress("NAME_SHADOWING")
    private fun buildDetailRows(viopAdvanceOrderItem: ViopAdvanceOrderItem): List<OrderApproveSubEntity> {
        return mutableListOf<OrderApproveSubEntity>().apply {
            if (viopAdvanceOrderItem.syntheticOrderType == "Şartlı") {
                val orderTypeLabel = ApproveString("Emir Şartı")
                val orderLabel = ApproveString("Emir")
                val symbolLabel = ApproveString("Sembol")
                val symbolPair: Pair<ApproveString, ApproveString> = symbolLabel to ApproveString(viopAdvanceOrderItem.symbol.displayCode)
                val priceLabel = ApproveString("Fiyat")
                val pricePair: Pair<ApproveString, ApproveString> = priceLabel to ApproveString(formatNumber(viopAdvanceOrderItem.orderPrice, 2))
                val triggerLabel = ApproveString("Şart")
                val triggerValue = viopAdvanceOrderItem.getData("TetiklemeFiyatTipi")
                // This is a substring check: TetiklemeFiyatTipi "5" or "15" both give "Büyük
                // Eşit", while "3" or an empty value give "Küçük Eşit".
                val triggerText = if (triggerValue.contains("5")) "Büyük Eşit" else "Küçük Eşit"
                val triggerPair: Pair<ApproveString, ApproveString> = triggerLabel to ApproveString(triggerText)
                add(OrderApproveSubEntity(orderTypeLabel,
                        orderLabel,
                        symbolPair,
                        pricePair,
                        triggerPair, isInChain = false))
            }
        }
    }

    /**
     * Called after the user accepts the confirmation: condition orders close the approval view and
     * go to the listener, while the others are submitted with the view, so it closes only on
     * success.
     */
    fun onOrderConfirmed(item: ViopAdvanceOrderItem, approveView: OrderApproveView?) {
        approveView?.hideLoading()
        if (item.conditionOrder) {
            approveView?.dismiss()
            itemListener?.invoke(item)
        } else {
            submitOrder(item, approveView)
        }
    }

}
