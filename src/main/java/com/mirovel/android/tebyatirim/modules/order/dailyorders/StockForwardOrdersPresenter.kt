/*
 * Loads and shows the customer's trigger instruction list for stocks and handles cancelling one
 * instruction. loadColumns first gets the saved column list, then sends the instruction-list
 * request and maps each dataset row to an InstructionListItem whose display values are built
 * against those columns, so the view receives the columns before the rows. showOrderForm turns a
 * selected row into an approval entity. cancelOrder sends the cancel request and reports the
 * result to both the approval dialog and the list view.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.annotation.SuppressLint
import app.ui.helpers.map
import app.ui.helpers.optDate
import app.ui.helpers.subscribeDefaultThread
import app.ui.helpers.toMap
import app.trade.dailyorder.TradeDetailRepository
import e.a.a.c.d.summary.InvestmentSummaryView
import app.storage.parseDoubleOrDefault
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import io.reactivex.Single
import org.json.JSONArray

class StockForwardOrdersPresenter(private val viewable: StockForwardOrdersView,
                            private val tebRequestHandler: TebRequestClient,
                            private val tradeColumnInteractor: TradeDetailRepository) {

    /**
     * load, refresh and reload all rerun the same column-then-instruction load.
     */
    fun load() {
        loadColumns()
    }

    fun refresh() {
        loadColumns()
    }

    fun reload() {
        loadColumns()
    }

    @SuppressLint("CheckResult")
    private fun loadColumns() {
        // Errors from either the column load or the instruction request go to showMessage, as text
        // from ExceptionMessages.describeThrowable.
        viewable.showLoading()

        val tac = tradeColumnInteractor.loadStockAdvanceDailyOrders()
        tac.flatMap { columnList ->
            val request = requestInstructions(columnList).map { columnList to it }
            return@flatMap request.subscribeDefaultThread()
        }.subscribe({
            viewable.setColumns(it.first)
            viewable.showOrders(it.second)
        }, { viewable.showMessage(ExceptionMessages.describeThrowable(it)) })
    }

    /**
     * Saves the field the user chose for the column slot at index, by the field's key.
     */
    fun updateFieldValue(index: Int, fieldDefinition: FieldDefinition) {
        val fieldKey = fieldDefinition.key
        tradeColumnInteractor.recordStockAdvanceDailyOrder(index, fieldKey)
    }

    /**
     * The response's dataset entry is a JSON array in string form, and each element becomes one
     * InstructionListItem. Missing start or finish dates become FDate.INIT_DATE. dataMap keeps
     * every raw field, while displayMap comes from convertParams with the columns already loaded.
     */
    private fun requestInstructions(columnList: ColumnList) = tebRequestHandler.sendCustomerRequest("MobilTetikTalimatListesi") { result ->
        val dataset = result["dataset"] as String
        val dataTable = JSONArray(dataset)

        dataTable.map {
            InstructionListItem(
                    instructionId = it.optInt("TalimatId"),
                    orderReference = it.optString("EmirReferans"),
                    movable = it.optString("Menkul"),
                    instructionType = it.optString("TalimatTur"),
                    instructionAmount = it.optInt("TalimatAdet"),
                    instructionPrice = it.optDouble("TalimatFiyat"),
                    expectantAmount = it.optInt("BekleyenAdet"),
                    realizedAmount = it.optInt("GerceklesenAdet"),
                    instructionStart = it.optDate("TalimatBaslangic") ?: FDate.INIT_DATE,
                    instuctionFinish = it.optDate("TalimatBitis") ?: FDate.INIT_DATE,
                    resultType = it.optInt("SonucTur"),
                    triggerPrice = it.optDouble("TetikFiyat"),
                    dataMap = it.toMap(),
                    displayMap = convertParams(it.toMap(), columnList)
            )
        }
    }

    private fun requestCancel(orderId: String): Single<String> {
        // Returns the server's CevapMesaj text, or an empty string when the response has no such
        // entry.
        return tebRequestHandler.sendCustomerRequest("MobilTetikHisseTalimatIptal", mapOf("TalimatId" to orderId)) { (it["CevapMesaj"] ?: "") as String }
    }

    /**
     * Cancels by the TalimatId stored on the selected row. On success, the approval dialog shows
     * the server's answer and closes, and the same answer also goes to the list view. On failure,
     * the dialog is not dismissed and shows the error.
     */
    fun cancelOrder(tebDailyOrderItem: InvestmentSummaryView, orderApproveViewable: OrderApproveView) {
        orderApproveViewable.hideLoading()
        val orderId = tebDailyOrderItem.getData("TalimatId")
        val request = requestCancel(orderId)

        request.subscribeDefaultThread().subscribe({ message ->
            orderApproveViewable.showLoading()
            orderApproveViewable.showApproveMessage(message)
            orderApproveViewable.dismiss()
            viewable.showError(message)
        }, { e ->
            orderApproveViewable.showLoading()
            orderApproveViewable.showError(e)
        })
    }

    fun showOrderForm(tebAdvanceDailyOrderItem: InvestmentSummaryView) {
        // The entity is filled from the row's display values, with no buy/sell side, no
        // sub-entities and no chain; the Tutar cell is price times quantity.
        val entity = OrderApproveEntity(
                symbolCode = ApproveString(tebAdvanceDailyOrderItem.getCode()),
                buySellType = null,
                amount = ApproveString(tebAdvanceDailyOrderItem.getDataDisplay("TalimatAdet")),
                priceType = ApproveString(tebAdvanceDailyOrderItem.getDataDisplay("TalimatTur")),
                topLeft = ApproveString("Talimat Türü") to ApproveString(tebAdvanceDailyOrderItem.getDataDisplay("TalimatTur")),
                bottomLeft = ApproveString("Fiyat") to ApproveString(tebAdvanceDailyOrderItem.getDataDisplay("TalimatFiyat")),
                topRight = ApproveString("Adet") to ApproveString(tebAdvanceDailyOrderItem.getDataDisplay("TalimatAdet")),
                bottomRight = ApproveString("Tutar") to ApproveString(calculateAmount(tebAdvanceDailyOrderItem.getDataDisplay("TalimatFiyat"),
                        tebAdvanceDailyOrderItem.getDataDisplay("TalimatAdet"))),
                subEntities = ArrayList(),
                isInChain = false)

        viewable.showOrderDetail(entity, tebAdvanceDailyOrderItem)
    }

    /**
     * Multiplies the parsed price and quantity and formats the result through FNumber with a digit
     * count of 3. For example, price "12.5" and quantity "100" give a product of 1250 before
     * formatting.
     */
    private fun calculateAmount(price: String, quantity: String): String {
        val priceNumber = price.parseDoubleOrDefault()
        val quantityNumber = quantity.parseDoubleOrDefault()
        val total = FNumber.create(priceNumber * quantityNumber)
        total.setDigitCount(3)
        return total.toString()
    }
}
