/*
 * Drives a saved-order screen: it loads parked orders, tracks which ones the user has selected,
 * and sends cancel or approve requests for one order or for the whole selection. All requests go
 * through the same customer request and differ only in the "Kriter" value: "1" lists, "2" is sent
 * by the delete methods, and "3" by approval. Replies to cancel and approve are turned by
 * ResponseToMessage into a message text and a status. On success, those result handlers call
 * loadSavedOrders again. Each load replaces selectedItems with the matching objects from the new
 * list and stores the list in approveItems.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import android.annotation.SuppressLint
import app.resources2.MirovelCore
import app.resources2.symbol.SymbolProperty
import app.common.OrderSource
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.forEachObject
import app.ui.helpers.map
import app.ui.helpers.optDate
import app.ui.helpers.removeIfMatching
import app.ui.helpers.subscribeDefaultThread
import app.storage.formatNumber
import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.uikit.StatusType
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.json.JSONArray

/**
 * Holds selection and last-loaded state between calls, so it is meant to live as long as the
 * screen it serves.
 */
class SavedOrderPresenter(
    private val viewable: StockSavedOrderDependencies,
    private val tebRequestHandler: TebRequestClient,
    private val symbolProperty: SymbolProperty
) {
    /**
     * Reassigned on every load to objects from the fresh list, so the equality checks in
     * toggleSelection and containsSelected compare against the objects currently shown.
     */
    private var selectedItems: MutableList<StockSavedOrder> = mutableListOf()
    /**
     * The last list delivered to SavedOrdersConsumer; buildApproveItems walks it to decide which
     * selected orders appear and in what order.
     */
    private var approveItems: List<StockSavedOrder> = listOf()

    /**
     * Clears the loading flag first; SavedOrdersConsumer sets it again from the selection once the
     * reload finishes.
     */
    fun refresh() {
        viewable.setLoading(false)
        loadSavedOrders()
    }

    /**
     * Order of work per load: the request's mapper parses rows and carries the selection over,
     * then doOnSuccess prunes it, then SavedOrdersConsumer hands the list to the view.
     */
    fun loadSavedOrders() {
        viewable.showProgress()
        getSavedOrderList().doOnSuccess { response ->
            // Drop selections whose orders are no longer in the loaded list
            selectedItems.removeIfMatching { selected -> response.find { it.id == selected.id } == null }
        }.subscribeDefaultThread().subscribe(
            SavedOrdersConsumer(viewable, this),
            ErrorConsumer<Throwable>(viewable)
        )
    }

    /**
     * Matches by equality, not by id, so the item must be the instance from the current list; the
     * flag passed to setLoading is true while at least one order is selected.
     */
    fun toggleSelection(item: StockSavedOrder) {
        if (selectedItems.contains(item))
            selectedItems.remove(item)
        else
            selectedItems.add(item)

        viewable.clearOrders()
        viewable.setLoading(selectedItems.isNotEmpty())
    }

    fun deleteAllSavedOrders() {
        viewable.showProgress()
        sendParkRequest("2", null, false, OrderSource.SAVED_ORDER)
            .subscribeDefaultThread()
            .subscribe(
                OrderResultConsumer(viewable, this),
                ErrorConsumer<Throwable>(viewable)
            )
    }

    fun deleteSavedOrder(item: StockSavedOrder) {
        viewable.showProgress()
        sendParkRequest("2", item, false, OrderSource.SAVED_ORDER)
            .subscribeDefaultThread()
            .subscribe(
                CancelResultConsumer(viewable, this),
                ErrorConsumer<Throwable>(viewable)
            )
    }

    @SuppressLint("CheckResult")
    fun showApproveItems() {
        // The entities are built inside the Single, so a failure while building reaches handleError
        // instead of throwing.
        Single.fromCallable { buildApproveItems() }
            .subscribeDefaultThread()
            .subscribe({
                // Shows the built entities with no second argument.
                viewable.showOptions(it, null)
            }, {
                viewable.handleError(it)
            })
    }

    /**
     * Compares by id so selections survive a reload that creates new objects for the same orders.
     */
    private fun isSelected(order: StockSavedOrder): Boolean {
        selectedItems.forEach {
            if (it.id == order.id) return true
        }

        return false
    }

    /**
     * With a null order the approval covers every selected order, as in sendParkRequest.
     */
    @SuppressLint("CheckResult")
    fun approveOrder(approveViewable: OrderApproveView, order: StockSavedOrder?) {
        approveViewable.hideLoading()

        // "3" with isApprove true makes ResponseToMessage use the approval texts and the
        // "park_order_collective_sending" key.
        sendParkRequest("3", order, true, OrderSource.SAVED_ORDER)
            .subscribeDefaultThread()
            .subscribe({
                // The approve dialog is dismissed only on success; on error it stays open, the
                // error goes to the main view, and both paths reload the list.
                approveViewable.dismiss()
                viewable.showMessage(it.first, it.second)
                loadSavedOrders()
            }, {
                approveViewable.showLoading()
                viewable.handleError(it)
                loadSavedOrders()
            })
    }

    /**
     * Equality-based, unlike isSelected, which compares ids.
     */
    fun containsSelected(item: StockSavedOrder): Boolean {
        return selectedItems.contains(item)
    }

    // Without a single order, the request targets every selected order
    private fun sendParkRequest(action: String, order: StockSavedOrder?, isApprove: Boolean, orderSource: OrderSource) = tebRequestHandler
        .sendCustomerRequest(
            "HisseParkIzlemeIptal", mapOf(
                "Kriter" to action,
                "TransactionID" to "@TransactionId@",
                "ParkId" to if (order != null) "@${order.id}@" else buildParkIds(),
                "PHisse" to null,
                "PAlisSatis" to null,
                "PAdet" to null,
                "PFiyat" to null,
                "PEmirTipi" to null,
                "PEmirGecerlilikSuresi" to null,
                "PTebYatirimEmirTuru" to null
            ), null, true, false, false, false, true, true, false, true
        ) { response ->
            JSONArray(response["dataset"] as String)
        }.map(ResponseToMessage(isApprove))

    /**
     * Parses each dataset object into a StockSavedOrder, keeping the raw keys next to their
     * looked-up enums so the text remains when a lookup finds nothing.
     */
    private fun getSavedOrderList() = tebRequestHandler.sendCustomerRequest("HisseParkIzlemeIptal", mapOf(
        "Kriter" to "1",
        "TransactionID" to  "@TransactionId@",
        "ParkId" to null,
        "PHisse" to null,
        "PAlisSatis" to null,
        "PAdet" to null,
        "PFiyat" to null,
        "PEmirTipi" to null,
        "PEmirGecerlilikSuresi" to null,
        "PTebYatirimEmirTuru" to null
    ), null, true, false, false, false, true, true, false, true) { response ->
        JSONArray(response["dataset"] as String).map { obj ->
            val id = obj.optInt("Id")
            val status = obj.optInt("Durum")
            val symbol = obj.optString("Hisse")
            val symbolCode = symbolProperty.searchSymbol(symbol)
            val alisSatisText = obj.optString("AlisSatis")
            // "SATAC" is mapped directly to OPEN_SALE; every other value goes through
            // BuySellType.getEnum.
            val alisSatis =
                if (alisSatisText == "SATAC") BuySellType.OPEN_SALE else BuySellType.getEnum(obj.optString("AlisSatis"))
            val amount = obj.optDouble("Adet")
            val price = obj.optDouble("Fiyat")
            val orderTypeKey = obj.optString("EmirTipi")
            val orderType = TebStockOrderType.findByKey(obj.optString("EmirTipi"))
            val validityTypeKey = obj.optString("EmirGecerlilikSuresi")
            val validityType = TebStockValidityType.findByKey(obj.optString("EmirGecerlilikSuresi"))
            val tebOrderTypeInt = obj.optInt("TEBYatirimEmirTuru")
            val sendDate = obj.optDate("GirisZaman")
            val sentDate = obj.optDate("GondermeZaman")
            val orderMoment = obj.optDate("IslemTarihi")

            StockSavedOrder(
                id,
                status,
                symbol,
                symbolCode,
                alisSatisText,
                alisSatis,
                amount,
                price,
                orderTypeKey,
                orderType,
                validityTypeKey,
                validityType,
                tebOrderTypeInt,
                sendDate,
                sentDate,
                orderMoment
            )
        }.also { savedOrders ->
            // Keep only the selections that are still present in the new list
            selectedItems = savedOrders.filter { isSelected(it) }.toMutableList()
        }
    }

    // Builds "@id1@id2@..." from the selected orders
    private fun buildParkIds() = buildString {
        // With an empty selection the result is only "@".
        append("@")
        selectedItems.forEach {
            append("${it.id}@")
        }
    }

    /**
     * Iterating approveItems outside and selectedItems inside keeps the loaded list's order and
     * drops selected orders that are not in the last loaded list.
     */
    private fun buildApproveItems(): List<OrderApproveEntity> {
        return mutableListOf<OrderApproveEntity>().apply {
            approveItems.forEach { item ->
                selectedItems.forEach {
                    if (item.id == it.id) {
                        // Amounts are shown without decimals, price with the symbol's digitCount,
                        // and the total as amount times price with two decimals, e.g. 100 × 12.5
                        // gives 1250 formatted to 2 places.
                        add(
                            OrderApproveEntity(
                                ApproveString(it.symbol.displayCode),
                                it.buySellType,
                                when (it.investmentType) {
                                    // investmentType 1 picks the "Açığa Kapama" or "Açığa Sat"
                                    // labels; any other value picks "Al" or "Sat", with BUY
                                    // choosing the first of each pair.
                                    1 -> {
                                        if (it.buySellType == BuySellType.BUY) "Açığa Kapama" else "Açığa Sat"
                                    }
                                    else -> {
                                        if (it.buySellType == BuySellType.BUY) "Al" else "Sat"
                                    }
                                },
                                ApproveString(it.amount.formatNumber(0)),
                                ApproveString(it.orderType?.name ?: ""),
                                ApproveString("Geçerlilik") to ApproveString(
                                    it.validityType?.name ?: ""
                                ),
                                ApproveString("Adet") to ApproveString(
                                    it.amount.formatNumber(0)
                                ),
                                ApproveString("Fiyat") to ApproveString(
                                    it.price.formatNumber(it.symbol.digitCount)
                                ),
                                ApproveString("Tutar") to ApproveString(
                                    (it.amount * it.price).formatNumber(2)
                                ),
                                null,
                                null,
                                arrayListOf(),
                                false
                            ))
                    }
                }
            }
        }
    }

    /**
     * Turns the per-order reply rows of a cancel or approve request into one message and status
     * for the view.
     */
    private class ResponseToMessage(private val isApprove: Boolean): Function<JSONArray, Pair<String, StatusType>> {
        override fun apply(jsonArray: JSONArray): Pair<String, StatusType> {
            var successCount = 0
            var failedCount = 0
            var messageText = ""

            jsonArray.forEachObject {
                // A missing CevapKodu defaults to -1 and so counts as a failure; only 0 counts as
                // success.
                if (it.optInt("CevapKodu", -1) == 0)
                    successCount++
                else
                    failedCount++

                messageText += "${it.optString("CevapMesaj", "")}\n"
            }

            val defaultText = "Emir(ler)iniz iletildi. İşlemlerinizi \"Emirlerim\" sayfasından kontrol edebilirsiniz."

            // Example: codes 0, 0, 5 give two successes and one failure, so the collective error
            // is built with total 3, succeeded 2, failed 1.
            return when {
                (successCount > 1) -> {
                    if (failedCount == 0) {
                        val message = if(isApprove) defaultText else "Emir(ler)iniz iptal edildi."
                        Pair(message, StatusType.SUCCESS)
                    }
                    else {
                        val collectiveMessage =
                            "park_order_collective_delete"
                        Pair(
                            buildCollectiveError(jsonArray, successCount, failedCount, collectiveMessage, messageText),
                            StatusType.ERROR
                        )
                    }
                }
                (successCount == 1) -> {
                    // One success mixed with failures is reported the same way as several
                    // successes mixed with failures.
                    if (failedCount > 0) {
                        val collectiveMessage =
                            "park_order_collective_delete"
                        Pair(
                            buildCollectiveError(jsonArray, successCount, failedCount, collectiveMessage, messageText),
                            StatusType.ERROR
                        )
                    }
                    else {
                        val message = when {
                            // Every row appends at least a newline, so with one successful row
                            // this text is never empty and the server's messages are shown.
                            messageText.isNotEmpty() -> messageText
                            !isApprove -> "Emir(ler)iniz iptal edildi."
                            else -> defaultText
                        }

                        Pair(message, StatusType.SUCCESS)
                    }
                }
                else -> {
                    // No successes: any failure throws, which RxJava's map delivers to the
                    // subscriber's error handler instead of a message.
                    var message = "Emriniz iletilirken bir hata oluştu."
                    if(failedCount > 0)
                        throw ServerException(if (!isApprove) "Park emriniz iptal edilemedi. Lütfen daha sonra tekrar deneyiniz." else message)
                    else {
                        // Reached only for an empty reply array, where messageText is empty, so
                        // the fixed cancel or error text is used.
                        message = when {
                            messageText.isNotEmpty() -> messageText
                            !isApprove -> "Park emriniz iptal edilemedi. Lütfen daha sonra tekrar deneyiniz."
                            else -> message
                        }
                        return Pair(message, StatusType.ERROR)
                    }
                }
            }
        }

        // Fills (x), (y) and (z) of the collective text with total, succeeded and failed counts
        private fun buildCollectiveError(jsonArray: JSONArray, successCount: Int, failedCount: Int, collectiveMessage: String, defaultMessage: String): String {
            // Falls back to the joined server messages when the portal text is empty or comes back
            // as the sending key itself; otherwise only the portal text gets the placeholders
            // replaced.
            return MirovelCore.portal().messages().get(if(isApprove) "park_order_collective_sending" else collectiveMessage).let {
                if (it.isNullOrEmpty() || it == "park_order_collective_sending") defaultMessage else it
                    .replace("(x)", jsonArray.length().toString())
                    .replace("(y)", successCount.toString())
                    .replace("(z)", failedCount.toString())
            }
        }
    }

    /**
     * Handles the result of deleting the whole selection: closes progress, shows the message, then
     * reloads, which also refreshes the selection.
     */
    private class OrderResultConsumer(
        private val view: SearchView,
        private val presenter: SavedOrderPresenter
    ) : Consumer<Pair<String, StatusType>> {
        override fun accept(message: Pair<String, StatusType>) {
            view.dismissProgress()
            presenter.viewable.showMessage(message.first, message.second)
            presenter.loadSavedOrders()
        }
    }

    /**
     * Same steps as OrderResultConsumer, used for deleting a single order.
     */
    private class CancelResultConsumer(
        private val view: SearchView,
        private val presenter: SavedOrderPresenter
    ) : Consumer<Pair<String, StatusType>> {
        override fun accept(message: Pair<String, StatusType>) {
            view.dismissProgress()
            presenter.viewable.showMessage(message.first, message.second)
            presenter.loadSavedOrders()
        }
    }

    /**
     * Stores the list as approveItems before showing it, so a later approval summary uses exactly
     * what is on screen.
     */
    private class SavedOrdersConsumer(
        private val view: SearchView,
        private val presenter: SavedOrderPresenter
    ) : Consumer<List<StockSavedOrder>> {
        override fun accept(orders: List<StockSavedOrder>) {
            view.dismissProgress()
            presenter.approveItems = orders
            presenter.viewable.showOrders(orders)
            // By now the selection holds only orders present in this list, so the flag reflects
            // selections that survived the reload.
            presenter.viewable.setLoading(presenter.selectedItems.isNotEmpty())
        }
    }
}
