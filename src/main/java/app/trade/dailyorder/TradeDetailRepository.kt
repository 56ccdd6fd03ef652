/*
 * Builds lazy RxJava Singles that each fetch one column-based trade list, and stores the column a
 * user picks for a list. Every load method, when subscribed, takes a TradeUserSettings column set
 * from TradeConfiguration or TradeProperty, feeds its column definitions, columns and defaults
 * into a ColumnRequest builder along with userProperty and a request type string, attaches an
 * observer that wraps the emitter, and runs the request. The observer's onData is what gives the
 * Single its value. The record methods change UserProperty's column settings under a list name and
 * save at once; several of those names match the request types the loads send.
 */
package app.trade.dailyorder

import app.trade.request.ColumnRequest
import app.resources2.store.TradeProperty
import app.resources2.property.UserProperty
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.trademodel.TradeUserSettings
import com.mirovel.android.tebyatirim.config.TradeConfiguration
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType.*
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

/**
 * tebPortalProperty supplies most column sets, tradeProperty only the stock and VIOP portfolio
 * definitions, and userProperty goes into every request builder and holds the column settings the
 * record methods change.
 */
class TradeDetailRepository(private val tebPortalProperty: TradeConfiguration, private val tradeProperty: TradeProperty, private val userProperty: UserProperty) {

    /**
     * Builds the request from the stock cancelled-history column definition and sends it as
     * STOCK_ADVANCE_DAILY, the list name recordStockAdvanceDaily writes.
     */
    fun loadStockAdvanceDaily(): Single<ColumnList>{
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = tebPortalProperty.getStockCancelledHistoryOrderColumnDefinition()
            val tradeRequestBuilder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            tradeRequestBuilder.setColumns(tradeColumns.getColumns())
            tradeRequestBuilder.setDefaults(tradeColumns.getDefaults())
            // Four other loads here send this same request type; they differ only in the column
            // set they pass and the observer class that completes the Single.
            tradeRequestBuilder.setRequestType("STOCK_ADVANCE_DAILY")
            val request = tradeRequestBuilder.build()
            // The observer keeps the emitter, and its onData calls onSuccess with the returned
            // list, which is how this Single gets its value.
            request.setCallback(StockAdvanceDailyObserver(singleEmitter))
            // Started inside the subscribe lambda, so nothing is requested until subscription, and
            // each subscription builds and starts a new request.
            request.run()
        })
    }

    /**
     * Same steps as loadStockAdvanceDaily, but with the stock realized-history column definition,
     * still under request type STOCK_ADVANCE_DAILY.
     */
    fun loadStockAdvanceDailyDetail(): Single<ColumnList> {
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = tebPortalProperty.getStockRealizedHistoryOrderColumnDefinition()
            val builder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            builder.setColumns(tradeColumns.getColumns())
            builder.setDefaults(tradeColumns.getDefaults())
            builder.setRequestType("STOCK_ADVANCE_DAILY")
            val request = builder.build()
            request.setCallback(StockAdvanceDailyDetailObserver(singleEmitter))
            request.run()
        })
    }

    /**
     * Takes its column set from tradeProperty rather than TradeConfiguration; the request type
     * STOCK_PORTFOLIO matches the list name recordStockPortfolio writes.
     */
    fun loadStockPortfolio(): Single<ColumnList>{
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = tradeProperty.getStockPortfolioDefinition()
            val tradeRequestBuilder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            tradeRequestBuilder.setColumns(tradeColumns.getColumns())
            tradeRequestBuilder.setDefaults(tradeColumns.getDefaults())
            tradeRequestBuilder.setRequestType("STOCK_PORTFOLIO")
            val request = tradeRequestBuilder.build()
            request.setCallback(StockPortfolioObserver(singleEmitter))
            request.run()
        })
    }

    /**
     * Builds from the VIOP realized-history column definition and sends it as STOCK_ADVANCE_DAILY.
     */
    fun loadStockAdvanceDailyRealized(): Single<ColumnList>{
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = tebPortalProperty.getViopRealizedHistoryOrderColumnDefinition()
            val builder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            builder.setColumns(tradeColumns.getColumns())
            builder.setDefaults(tradeColumns.getDefaults())
            builder.setRequestType("STOCK_ADVANCE_DAILY")
            val request = builder.build()
            request.setCallback(StockAdvanceDailyRealizedObserver(singleEmitter))
            request.run()
        })
    }

    /**
     * Builds from the VIOP advance daily order column definition, again under request type
     * STOCK_ADVANCE_DAILY.
     */
    fun loadStockAdvanceDailyHistory(): Single<ColumnList>{
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = tebPortalProperty.getViopAdvanceDailyOrderColumnDefinition()
            val builder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            builder.setColumns(tradeColumns.getColumns())
            builder.setDefaults(tradeColumns.getDefaults())
            builder.setRequestType("STOCK_ADVANCE_DAILY")
            val request = builder.build()
            request.setCallback(StockAdvanceDailyHistoryObserver(singleEmitter))
            request.run()
        })
    }

    /**
     * VIOP counterpart of loadStockPortfolio: the column set comes from tradeProperty, and
     * VIOP_PORTFOLIO matches the list recordViopPortfolio writes.
     */
    fun loadViopPortfolio(): Single<ColumnList>{
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = tradeProperty.getViopPortfolioDefinition()
            val tradeRequestBuilder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            tradeRequestBuilder.setColumns(tradeColumns.getColumns())
            tradeRequestBuilder.setDefaults(tradeColumns.getDefaults())
            tradeRequestBuilder.setRequestType("VIOP_PORTFOLIO")
            val request = tradeRequestBuilder.build()
            request.setCallback(ViopPortfolioObserver(singleEmitter))
            request.run()
        })
    }

    /**
     * The column set the trade configuration stores for a daily-order tab; tab is an OrderStatus
     * code ("2" pending, "1" realized, "3" cancelled).
     */
    private fun stockDailyTabDefinition(tab: String): TradeUserSettings = when (tab) {
        OrderStatus.REALIZED.code -> tebPortalProperty.getStockRealizedDailyOrderDetailColumnDefinition()
        OrderStatus.CANCELLED.code -> tebPortalProperty.getStockCancelledDailyOrderDetailColumnDefinition()
        else -> tebPortalProperty.getStockPendingDailyOrderDetailColumnDefinition()
    }

    /**
     * The VIOP REALIZED and CANCELLED codes select their daily detail column sets; every other
     * string, the pending code included, falls to the pending definition.
     */
    private fun viopDailyTabDefinition(tab: String): TradeUserSettings = when (tab) {
        OrderStatus.REALIZED.code -> tebPortalProperty.getViopRealizedDailyOrderDetailColumnDefinition()
        OrderStatus.CANCELLED.code -> tebPortalProperty.getViopCancelledDailyOrderDetailColumnDefinition()
        else -> tebPortalProperty.getViopPendingDailyOrderDetailColumnDefinition()
    }

    /**
     * The tab code picks both the column set and the request type suffix: tab "3" selects the
     * cancelled daily detail columns and sends "STOCK_DAILY-3".
     */
    fun loadStockDailyTab(tab: String): Single<ColumnList>{
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = stockDailyTabDefinition(tab)
            val builder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            builder.setDefaults(tradeColumns.getDefaults())
            builder.setColumns(tradeColumns.getColumns())
            // Tab "2" gives "STOCK_DAILY-2", the same list name that recordStockDailyTab writes
            // for that tab.
            builder.setRequestType("STOCK_DAILY-$tab")
            val request = builder.build()
            request.setCallback(StockDailyTabObserver(singleEmitter))
            request.run()
        })
    }

    /**
     * Tab "1" selects the VIOP realized daily detail columns and sends "VIOP_DAILY-1"; an unlisted
     * tab such as "7" gets the pending columns but still sends "VIOP_DAILY-7".
     */
    fun loadViopDailyTab(tab: String) : Single<ColumnList>{
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = viopDailyTabDefinition(tab)
            val builder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            builder.setDefaults(tradeColumns.getDefaults())
            builder.setColumns(tradeColumns.getColumns())
            // Tab "2" gives "VIOP_DAILY-2", the same list name that recordViopDailyTab writes for
            // that tab.
            builder.setRequestType("VIOP_DAILY-$tab")
            val request = builder.build()
            request.setCallback(ViopDailyTabObserver(singleEmitter))
            request.run()
        })
    }

    /**
     * Builds from the advance daily order column definition and sends STOCK_ADVANCE_DAILY, the
     * list that both recordStockAdvanceDaily and recordStockAdvanceDailyOrder write.
     */
    fun loadStockAdvanceDailyOrders(): Single<ColumnList> {
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = tebPortalProperty.getAdvanceDailyOrderColumnDefinition()
            val builder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            builder.setColumns(tradeColumns.getColumns())
            builder.setDefaults(tradeColumns.getDefaults())
            builder.setRequestType("STOCK_ADVANCE_DAILY")
            val request = builder.build()
            request.setCallback(StockAdvanceDailyOrdersObserver(singleEmitter))
            request.run()
        })
    }

    /**
     * Fund portfolio columns from TradeConfiguration, sent as FUND_PORTFOLIO, the list name
     * recordFundPortfolio writes.
     */
    fun loadFundPortfolio(): Single<ColumnList>{
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = tebPortalProperty.getFundPortfolioColumnDefinition()
            val builder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            builder.setColumns(tradeColumns.getColumns())
            builder.setDefaults(tradeColumns.getDefaults())
            builder.setRequestType("FUND_PORTFOLIO")
            val request = builder.build()
            request.setCallback(FundPortfolioObserver(singleEmitter))
            request.run()
        })
    }

    /**
     * Sgmk portfolio columns from TradeConfiguration, sent as SGMK_PORTFOLIO, the list name
     * recordSgmkPortfolio writes.
     */
    fun loadSgmkPortfolio(): Single<ColumnList>{
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns = tebPortalProperty.getSgmkPortfolioColumnDefinition()
            val builder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            builder.setColumns(tradeColumns.getColumns())
            builder.setDefaults(tradeColumns.getDefaults())
            builder.setRequestType("SGMK_PORTFOLIO")
            val request = builder.build()
            request.setCallback(SgmkPortfolioObserver(singleEmitter))
            request.run()
        })
    }

    /**
     * Maps one TradeDetailType to a column set and request name, then runs the same build-and-run
     * steps as the other loads, with TradeDetailObserver completing the Single for every type.
     */
    fun loadTradeDetail(tradeDetailType: TradeDetailType): Single<ColumnList> {
        return Single.create(SingleOnSubscribe<ColumnList> { singleEmitter ->
            val tradeColumns: TradeUserSettings
            val requestName: String
            when (tradeDetailType) {
                // The two advance detail names end in _ADVANCE_DETAIL_DAILY, so they differ from
                // the STOCK_ADVANCE_DAILY type the advance list loads send.
                STOCK_ADVANCE_DAILY_ORDER -> {
                    tradeColumns = tebPortalProperty.getStockAdvanceDailyOrderDetailColumnDefinition()
                    requestName = "STOCK_ADVANCE_DETAIL_DAILY"
                }
                VIOP_ADVANCE_DAILY_ORDER -> {
                    tradeColumns = tebPortalProperty.getViopAdvanceDailyOrderDetailColumnDefinition()
                    requestName = "VIOP_ADVANCE_DETAIL_DAILY"
                }
                STOCK_CHAIN_DAILY_ORDER_DETAIL -> {
                    tradeColumns = tebPortalProperty.getStockChainDailyOrderDetailColumnDefinition()
                    requestName = "STOCK_CHAIN_DAILY_ORDER"
                }
                // Pending, realized and cancelled detail use the same column getters as the daily
                // tab helpers, but send a _DETAIL name: STOCK_DAILY_ORDER_PENDING sends
                // "STOCK_DAILY_PENDING_DETAIL", not "STOCK_DAILY-2".
                STOCK_DAILY_ORDER_PENDING -> {
                    tradeColumns = tebPortalProperty.getStockPendingDailyOrderDetailColumnDefinition()
                    requestName = "STOCK_DAILY_PENDING_DETAIL"
                }
                STOCK_DAILY_ORDER_REALIZED -> {
                    tradeColumns = tebPortalProperty.getStockRealizedDailyOrderDetailColumnDefinition()
                    requestName = "STOCK_DAILY_REALIZED_DETAIL"
                }
                STOCK_DAILY_ORDER_CANCELLED -> {
                    tradeColumns = tebPortalProperty.getStockCancelledDailyOrderDetailColumnDefinition()
                    requestName = "STOCK_DAILY_CANCELLED_DETAIL"
                }
                VIOP_DAILY_ORDER_PENDING -> {
                    tradeColumns = tebPortalProperty.getViopPendingDailyOrderDetailColumnDefinition()
                    requestName = "VIOP_DAILY_PENDING_DETAIL"
                }
                // Uses the realized daily detail column definition, not the one that
                // VIOP_DAILY_ORDER_HISTORY_DETAIL_REALIZED uses, and sends its own request name.
                VIOP_DAILY_ORDER_REALIZED -> {
                    tradeColumns = tebPortalProperty.getViopRealizedDailyOrderDetailColumnDefinition()
                    requestName = "VIOP_DAILY_REALIZED_DETAIL"
                }
                VIOP_DAILY_ORDER_CANCELLED -> {
                    tradeColumns = tebPortalProperty.getViopCancelledDailyOrderDetailColumnDefinition()
                    requestName = "VIOP_DAILY_CANCELLED_DETAIL"
                }
                // The history detail branches send the enum entry's own name as the request name.
                STOCK_DAILY_ORDER_HISTORY_DETAIL_REALIZED -> {
                    tradeColumns = tebPortalProperty.getStockRealizedHistoryOrderDetailColumnDefinition()
                    requestName = "STOCK_DAILY_ORDER_HISTORY_DETAIL_REALIZED"
                }
                STOCK_DAILY_ORDER_HISTORY_DETAIL_CANCELLED -> {
                    tradeColumns = tebPortalProperty.getStockCancelledHistoryOrderDetailColumnDefinition()
                    requestName = "STOCK_DAILY_ORDER_HISTORY_DETAIL_CANCELLED"
                }
                VIOP_DAILY_ORDER_HISTORY_DETAIL_REALIZED -> {
                    tradeColumns = tebPortalProperty.getViopRealizedHistoryOrderDetailColumnDefinition()
                    requestName = "VIOP_DAILY_ORDER_HISTORY_DETAIL_REALIZED"
                }
                // The four portfolio branches reuse the column sources and request names of the
                // portfolio loads, so loadTradeDetail(STOCK_PORTFOLIO) sends the same request as
                // loadStockPortfolio and differs only in the observer class.
                STOCK_PORTFOLIO -> {
                    tradeColumns = tradeProperty.getStockPortfolioDefinition()
                    requestName = "STOCK_PORTFOLIO"
                }
                VIOP_PORTFOLIO -> {
                    tradeColumns = tradeProperty.getViopPortfolioDefinition()
                    requestName = "VIOP_PORTFOLIO"
                }
                SGMK_PORTFOLIO -> {
                    tradeColumns = tebPortalProperty.getSgmkPortfolioColumnDefinition()
                    requestName = "SGMK_PORTFOLIO"
                }
                FUND_PORTFOLIO -> {
                    tradeColumns = tebPortalProperty.getFundPortfolioColumnDefinition()
                    requestName = "FUND_PORTFOLIO"
                }
            }
            val builder = ColumnRequest.newBuilder(userProperty, tradeColumns.getColumnDefinitions())
            builder.setDefaults(tradeColumns.getDefaults())
            builder.setColumns(tradeColumns.getColumns())
            builder.setRequestType(requestName)
            val request = builder.build()
            request.setCallback(TradeDetailObserver(singleEmitter))
            request.run()
        })
    }

    // Stores the chosen column for the given list and persists the user's settings
    fun recordStockAdvanceDaily(columnName: Int, key: String){
        // The list name is the same STOCK_ADVANCE_DAILY string that the five advance daily loads
        // send as their request type.
        userProperty.getColumnSettings().getListSettings("STOCK_ADVANCE_DAILY").setColumn(columnName, key)
        // Saves on every call, so each column change is persisted on its own rather than in a
        // batch.
        userProperty.saveSettings()
    }

    /**
     * No load method here sends STOCK_DAILY_HISTORY_REALIZED as a request type.
     */
    fun recordStockDailyHistoryRealized(columnName: Int, key: String){
        userProperty.getColumnSettings().getListSettings("STOCK_DAILY_HISTORY_REALIZED").setColumn(columnName, key)
        userProperty.saveSettings()
    }

    fun recordStockPortfolio(columnName: Int, key: String) {
        userProperty.getColumnSettings().getListSettings("STOCK_PORTFOLIO").setColumn(columnName, key)
        userProperty.saveSettings()
    }

    /**
     * No load method here sends STOCK_DAILY_HISTORY_CANCELLED as a request type either.
     */
    fun recordStockDailyHistoryCancelled(columnName: Int, key: String){
        userProperty.getColumnSettings().getListSettings("STOCK_DAILY_HISTORY_CANCELLED").setColumn(columnName, key)
        userProperty.saveSettings()
    }

    /**
     * Writes the VIOP_PORTFOLIO list, the same name loadViopPortfolio and
     * loadTradeDetail(VIOP_PORTFOLIO) send.
     */
    fun recordViopPortfolio(columnName: Int, key: String){
        userProperty.getColumnSettings().getListSettings("VIOP_PORTFOLIO").setColumn(columnName, key)
        userProperty.saveSettings()
    }

    /**
     * Writes the same STOCK_ADVANCE_DAILY list as recordStockAdvanceDaily, so the two calls have
     * the same effect.
     */
    fun recordStockAdvanceDailyOrder(columnName: Int, key: String){
        userProperty.getColumnSettings().getListSettings("STOCK_ADVANCE_DAILY").setColumn(columnName, key)
        userProperty.saveSettings()
    }

    fun recordFundPortfolio(columnName: Int, key: String){
        userProperty.getColumnSettings().getListSettings("FUND_PORTFOLIO").setColumn(columnName, key)
        userProperty.saveSettings()
    }

    fun recordSgmkPortfolio(columnName: Int, key: String){
        userProperty.getColumnSettings().getListSettings("SGMK_PORTFOLIO").setColumn(columnName, key)
        userProperty.saveSettings()
    }

    /**
     * The tab string is appended as given: tab "1" writes the "STOCK_DAILY-1" list, the name
     * loadStockDailyTab("1") sends.
     */
    fun recordStockDailyTab(columnName: Int, key: String, tab: String){
        userProperty.getColumnSettings().getListSettings("STOCK_DAILY-$tab").setColumn(columnName, key)
        userProperty.saveSettings()
    }

    /**
     * VIOP counterpart: tab "3" writes "VIOP_DAILY-3", the name loadViopDailyTab("3") sends.
     */
    fun recordViopDailyTab(columnName: Int, key: String, tab: String){
        userProperty.getColumnSettings().getListSettings("VIOP_DAILY-$tab").setColumn(columnName, key)
        userProperty.saveSettings()
    }
}
