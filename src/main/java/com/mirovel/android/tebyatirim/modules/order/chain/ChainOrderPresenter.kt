/*
 * Holds an editable list of chained orders and turns it into either confirmation rows or a
 * submission. The list starts from the optional initial item, and addOrderItem, removeItem and
 * setItem change it and then redraw it on the view with maxRows. showOrderRows picks stock or VIOP
 * handling from the initial item. It then either builds OrderApproveEntity rows or submits at once
 * when the matching confirmation setting is off. Stock chains are sent through sendOrder and VIOP
 * chains through sendBulkOrder, and both wrap the request in progress calls on the view and on the
 * optional approve view.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import android.annotation.SuppressLint
import app.common.OrderSource
import app.storage.formatNumber
import app.ui.helpers.subscribeDefaultThread
import app.ui.helpers.toOrderValue
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.StockChainOrderRequestBuilder
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults

class ChainOrderPresenter(

    private val view: ChainOrderView,
    private val initialItem: ChainOrderItem?,
    private val stockInteractor: StockChainOrderRequestBuilder,
    private val viopInteractor: TebViopOrderService,
    private val futureTypeHelper: OrderTypeRepository,
    private val tradeOptionsHelper: SettingsDefaults,
    private val chainType : OrderSource?) {

/**
 * Shared mutable list that every method reads or edits. Its order is the chain order, and index 0
 * is the head, which gets inChain false.
 */
private val orderItems = mutableListOf<ChainOrderItem>()
private val maxRows = 4

init {
    // A null initial item leaves the list empty, so showOrderRows returns at once and addOrderItem
    // cannot run.
    initialItem?.let {
        orderItems.add(it)
    }
}

/**
 * Removal is allowed only while more than one row exists, so 2 items gives true and 1 gives false.
 */
private fun refreshRemoveEnabled() =  view.setRemoveEnabled(orderItems.size > 1)

/**
 * The list must hold at least one item, because last() throws on an empty list. The new row copies
 * the last row but flips its side, so starting from BUY, two adds yield BUY, SELL, BUY.
 */
fun addOrderItem() {

    val lastItem = orderItems.last()
    val chainItem = ChainOrderItem(
        tradeStock = lastItem.tradeStock,
        tradeContractServerCode = lastItem.tradeContractServerCode,
        tradeContractDisplayCode = lastItem.tradeContractDisplayCode,
        tradeContractCode = lastItem.tradeContractCode,
        tradeContractDigitCount = lastItem.tradeContractDigitCount,
        tradeContractBoard = lastItem.tradeContractBoard,
        buySellType = if (lastItem.buySellType == BuySellType.BUY) BuySellType.SELL else BuySellType.BUY,
        orderTypeId = lastItem.orderTypeId,
        amount = lastItem.amount,
        price = lastItem.price,
        ip = lastItem.ip,
        transactionId = lastItem.transactionId,
        source = lastItem.source,
        validityKey = lastItem.validityKey,
        language = lastItem.language
    )
    orderItems.add(chainItem)
    view.showItems(orderItems, maxRows)
    refreshRemoveEnabled()
}

/**
 * Forces removal off, redraws the current list, and then sets the remove state again from the list
 * size.
 */
fun clearItems() {
    view.setRemoveEnabled(false)
    view.showItems(orderItems, maxRows)
    refreshRemoveEnabled()

}

/**
 * Only initialItem decides the branch. A stock selects stock handling, a contract code selects
 * VIOP handling, and with neither nothing happens.
 */
fun showOrderRows() {
    if (orderItems.isEmpty()) {
        return
    }

    if (initialItem?.tradeStock != null) {

        // With stock confirmation off, the chain is sent at once with mode 1 and no approve view.
        if (tradeOptionsHelper.isShareShowConfirmation()) {
            // Tutar is amount times price, with null treated as 0. For example, amount 100 at
            // price 2.5 gives 250.0, formatted with the stock's digit count, or 3 when that is
            // unknown.
            val approveEntities = orderItems.mapIndexed { index, item ->
                OrderApproveEntity(
                    symbolCode = item.tradeStock?.code.toOrderValue(),
                    buySellType = item.buySellType,
                    amount = item.amount.formatNumber(0).toOrderValue(),
                    priceType = TebStockOrderType.fromOrderTypeId(item.orderTypeId)?.name.toOrderValue(),
                    topLeft = "Adet".toOrderValue() to item.amount.formatNumber(0).toOrderValue(),
                    bottomLeft = "Geçerlilik".toOrderValue() to TebStockValidityType.fromKey(item.validityKey)?.name.toOrderValue(),
                    topRight = "Fiyat".toOrderValue() to item.price.formatNumber(item.tradeStock?.digitCount ?: 3).toOrderValue(),
                    bottomRight =  "Tutar".toOrderValue() to
                            ((item.amount?.toDouble() ?: 0.0) * (item.price ?: 0.0))
                                .formatNumber(item.tradeStock?.digitCount ?: 3)
                                .toOrderValue(),
                    extraRows = emptyList(),
                    inChain = index != 0
                )
            }
            view.showStockRows(approveEntities)
        } else {
            sendOrder(mode = 1)
        }

    } else if (initialItem?.tradeContractCode != null) {

        if (tradeOptionsHelper.isViopShowConfirmation()) {
            // Unlike the stock rows, the price type and validity names come from the repository.
            // The price cell shows "-" for the two excluded order types.
            val approveEntities = orderItems.mapIndexed {index, item ->

                OrderApproveEntity(
                    symbolCode = item.tradeContractCode.toOrderValue(),
                    buySellType = item.buySellType,
                    buySellTypeDisplay = if (item.buySellType == BuySellType.BUY) "Al" else "Sat",
                    amount = item.amount.formatNumber(0).toOrderValue(),
                    priceType = futureTypeHelper.findViopOrderTypeByKey(item.orderTypeId)?.name.toOrderValue(),
                    topLeft = "Adet".toOrderValue() to item.amount.formatNumber(0).toOrderValue(),
                    bottomLeft = "Geçerlilik".toOrderValue() to futureTypeHelper.findViopValidityTypeByKey(item.validityKey)?.name.toOrderValue(),
                    topRight = "Fiyat".toOrderValue() to
                            futureTypeHelper
                                    .findViopOrderTypeByKey(item.orderTypeId).let { orderType ->
                                        // these order types carry no price
                                        if (orderType == TebViopOrderType.excludedTypeOne() ||
                                                orderType == TebViopOrderType.excludedTypeTwo())
                                        {
                                            "-".toOrderValue()
                                        } else item.price.formatNumber(item.tradeContractDigitCount ?: 3).toOrderValue()
                                    },
                    bottomRight = buildAfterHoursPair(item.afterHoursSession),
                    extraRows = emptyList(),
                    inChain = index != 0
                )


            }
            view.showViopRows(approveEntities)
        } else {
           sendBulkOrder()
        }

    }

}

fun getFutureTypeHelperOrNull() : OrderTypeRepository{
    return futureTypeHelper
}

/**
 * An index at or past the end is ignored, but the list is still redrawn and the remove state
 * recomputed.
 */
fun removeItem(index: Int) {
    if (index < orderItems.size) {
        orderItems.removeAt(index)
    }
        view.showItems(orderItems, maxRows)
        refreshRemoveEnabled()
}

/**
 * A RequireValidationException goes to showValidationError together with the approve view, and any
 * other error goes to handleError. mode is passed unchanged to buildChainOrder, and a missing
 * chainType is sent as OTHER.
 */
@SuppressLint("CheckResult")
fun sendOrder(approveView: OrderApproveView? = null, mode: Int) {
    view.showProgress()
    approveView?.hideLoading()
    stockInteractor.buildChainOrder(orderItems, chainType ?: OrderSource.OTHER, mode).subscribeDefaultThread()
            .subscribe({
                view.dismissProgress()
                approveView?.showLoading()
                view.showSuccessMessage(it.message)
            }) {
                view.dismissProgress()
                approveView?.showLoading()
                if (it is RequireValidationException) {
                    view.showValidationError(approveView, ExceptionMessages.describeThrowable(it))
                } else {
                    view.handleError(it)
                }

            }
}

/**
 * Uses the same progress handling as sendOrder, but every error goes to handleError. If
 * placeChainOrders yields null, nothing is subscribed.
 */
@SuppressLint("CheckResult")
fun sendBulkOrder(approveView: OrderApproveView? = null) {
    view.showProgress()
    approveView?.hideLoading()
    viopInteractor.placeChainOrders(orderItems)?.subscribeDefaultThread()
            ?.subscribe({
                view.showSuccessMessage(it.message)
                view.dismissProgress()
                approveView?.showLoading()
            }) {
                view.handleError(it)
                view.dismissProgress()
                approveView?.showLoading()
            }

}

/**
 * Gives the after-hours label pair for the bottom-right cell, or null when the item is not in the
 * evening session.
 */
private fun buildAfterHoursPair(afterHours: Boolean) =
        if (afterHours) {
            ApproveString("Akşam Seansı") to ApproveString("Evet")
        } else null

/**
 * A null item leaves the list unchanged, but the list is redrawn either way. index must lie within
 * the list, because the indexed set throws otherwise.
 */
fun setItem(item: ChainOrderItem?, index: Int) {
    item?.let { orderItems[index] = it }
    view.showItems(orderItems, maxRows)

}

/**
 * Stock rows open the full edit form with the chain type, which defaults to OTHER. Every other row
 * opens the item editor.
 */
fun editItem(index: Int) {
    if (index < orderItems.size) {
        if (orderItems[index].tradeStock != null) {
            view.showEditForm(chainType ?: OrderSource.OTHER, orderItems[index], index)
        } else {
            view.showItemEdit(orderItems[index], index)
        }

    }

}
}
