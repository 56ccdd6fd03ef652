/*
 * Loads the stock order history for the stored date range and hands the view one section of
 * realized orders. Each load fetches two column configurations in parallel, then sends the history
 * request and parses, sorts and filters the rows. The result goes to OrdersConsumer, and any
 * failure goes to ErrorConsumer. Both dates start empty and should be set before loadOrders,
 * reload or refresh.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import app.trade.dailyorder.TradeDetailRepository
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.map
import app.ui.helpers.optDate
import app.ui.helpers.parseDate
import app.ui.helpers.toMap
import app.resources2.logging.Logger
import app.resources2.symbol.SymbolProperty
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

class DailyOrderHistoryPresenter(private val tradeColumnInteractor: TradeDetailRepository, private val tebRequestHandler: TebRequestClient, internal val viewable: DailyOrderHistoryView, private val symbolProperty: SymbolProperty) {


    /**
     * The setters get JVM names because Kotlin would otherwise generate setStartDate and
     * setEndDate for these properties, which would clash with the explicit functions of the same
     * signature below.
     */
    @set:JvmName("assignStartDate") var startDate = ""
    @set:JvmName("assignEndDate") var endDate = ""

    fun setStartDate(date: String) {
        startDate = date
    }

    fun setEndDate(date: String) {
        endDate = date
    }

    /** Loads again with the dates set last. */
    fun reload() = loadOrders()

    /** The column choice under the name the history fragment uses. */
    fun setColumn(index: Int, fieldDefinition: FieldDefinition, type: OrderStatus) = onColumnSelected(index, fieldDefinition, type)

    /**
     * This is a getter, so every load builds new requests. Both column loads run on the io
     * scheduler at once, and zip emits only when both succeed and fails if either fails.
     */
    private val columns: Single<Map<OrderStatus, ColumnList>>
        get() {
            val columnZipper = ColumnsZipper()
            return Single.zip(tradeColumnInteractor.loadStockAdvanceDailyDetail().subscribeOn(Schedulers.io()), tradeColumnInteractor.loadStockAdvanceDaily().subscribeOn(Schedulers.io()), columnZipper)
        }

    fun loadOrders() {
        loadHistory()
    }

    fun refresh() {
        viewable.showProgress()
        loadHistory()
    }

    /**
     * Stores the chosen field key for the given column position of the realized or cancelled
     * table, and any other status is ignored.
     */
    fun onColumnSelected(index: Int, fieldDefinition: FieldDefinition, type: OrderStatus) {
        when (type) {
            OrderStatus.REALIZED -> tradeColumnInteractor.recordStockDailyHistoryRealized(index, fieldDefinition.key)
            OrderStatus.CANCELLED -> tradeColumnInteractor.recordStockDailyHistoryCancelled(index, fieldDefinition.key)
            else -> {
            }
        }
    }

    private fun loadHistory() {
        Logger.debug("HISTORY", startDate)
        viewable.showProgress()
        // The lambda's columns shadows the property. Orders are fetched only after the column map
        // arrives, and the section takes the realized column list, its selected columns at
        // positions 0 to 2, and only the rows whose status is in REALIZED.ids.
        val orders = columns.flatMap { columns -> fetchOrders(columns).defaultThread().map { dailyOrderHistoryItems ->
                listOf(DailyOrderSection(OrderStatus.REALIZED,
                        columns.getValue(OrderStatus.REALIZED).columnList,
                        columns.getValue(OrderStatus.REALIZED).getSelectedColumn(0),
                        columns.getValue(OrderStatus.REALIZED).getSelectedColumn(1),
                        columns.getValue(OrderStatus.REALIZED).getSelectedColumn(2),
                        filterByStatus(OrderStatus.REALIZED.ids, dailyOrderHistoryItems)
                ))
            }
        }
        // Success hides the progress and shows the sections, while a failure in the column loads,
        // the request or parsing goes to ErrorConsumer.
        orders.defaultThread().subscribe(OrdersConsumer(viewable, this), ErrorConsumer<Throwable>(viewable))
    }

    /**
     * Keeps the input order, so the newest-update-first sort from fetchOrders survives. An empty
     * list, or one with no matching status, gives an empty result.
     */
    private fun filterByStatus(ids: Array<String>, items: List<DailyOrderItem>): List<DailyOrderItem> {
        val filteredItems = ArrayList<DailyOrderItem>()
        for (dailyOrder in items) {
            if (ids.contains(dailyOrder.mStatus)) {
                filteredItems.add(dailyOrder)
            }
        }
        return filteredItems
    }

    private fun fetchOrders(columns: Map<OrderStatus, ColumnList>): Single<List<DailyOrderItem>> {
        val parameters = mapOf(
                "TransactionID" to tebRequestHandler.newTransactionId(),
                "PHisse" to null,
                "PBaslangicTarihi" to startDate,
                "PBitisTarihi" to endDate)

        // The parser reads the dataset field as a JSON array string, and a value that is not a
        // String fails the cast and with it the whole load.
        return tebRequestHandler.sendCustomerRequest("HisseGecmisEmirIzleme", parameters, null, true, true, false, false, true, true, false, true, parser = { response ->
            val dataset = response["dataset"] as String
            JSONArray(dataset).map {
                // Each row becomes one item. Buy/sell code A gives BUY, S gives SELL and anything
                // else gives OTHER, the index is fixed at 1, and the raw row is kept as a map. If
                // optDate returns null for Tarih, the !! throws and the load fails. The rows are
                // then sorted newest update first.
                DailyOrderItem(
                        it.optString("Hisse"),
                        when(it.optString("AlisSatis")){
                            "A" -> BuySellType.BUY
                            "S"-> BuySellType.SELL
                            else -> BuySellType.OTHER
                        },
                        TebStockOrderType.findByServerKey(it.optString("EmirTipi")),
                        TebStockValidityType.fromServerKey(it.optString("EmirTuru")),
                        it.optDouble("Fiyat"),
                        it.optInt("Adet"),
                        it.optDate("Tarih")!!,
                        it.optString("Status"),
                        it.optInt("Referans"),
                        it.optInt("AnaEmirReferans"),
                        it.optInt("SiraNo"),
                        it.optInt("OrjAnaEmirReferans"),
                        symbolProperty.searchSymbol(it.optString("Hisse")),
                        1,
                        parseDate(it.optString("UpdateTime")),
                        it.toMap()
                )
            }.sortedWith(UpdateDateComparator())
        })
    }
}
