/*
 * Drives the broker table screen for one symbol: it holds the selected symbol and date range,
 * loads top-five broker buy and sell lists through SymbolBrokerRepository, and pushes results,
 * loading state and messages to SymbolBrokerView. Date changes only update the view;
 * validateAndLoad checks the range before fetching, while applyPermission and setSymbol fetch
 * directly. A successful load caches both lists and then shows them through sortBy, so sorting
 * works on the latest data. Each side keeps one sort counter shared by all its columns, cycling
 * original, ascending and descending order.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import app.shared.lib.model.api.symbol.broker.BrokerItem
import app.resources2.common.date.FDate
import app.resources2.property.PortalProperty
import app.storage.displayWithDots
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeThrowable
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SymbolBrokerPresenter(
        private val viewable: SymbolBrokerView,
        private val symbol: Symbol,
        private val startDate: FDate,
        private val endDate: FDate,
        private val modulePermission: ModulePermission,
        private val portalProperty: PortalProperty,
        private val symbolBrokerRxAdapter: SymbolBrokerRepository
) {

    /**
     * One counter per side, shared by every column of that side: it holds 0, 1 or 2 and picks
     * original, ascending or descending order. Switching columns does not reset it, so once a
     * BUY_NAME tap has moved it to 2, a BUY_COST tap shows cost descending and resets it to 0.
     */
    private var buySortState = 0
    private var sellSortState = 0

    /**
     * Working copies that the setters change; the constructor startDate and endDate stay as given
     * and are what loadFromStartDate and loadLastYear pass to the view.
     */
    private var selectedStartDate: FDate = startDate
    private var selectedeEndDate: FDate = endDate
    private var selectedSymbol: Symbol = symbol
    /**
     * Both bounds are read once when the presenter is built, so the window handed to
     * requestLastYear and requestRange stays the same for its lifetime.
     */
    private val nowDate = FDate.now(TimeZone.getDefault())
    private val nowMinus1Year = FDate.now(TimeZone.getDefault()).minusYears(1)

    /**
     * Last successful result, kept in server order; sortBy shows sorted copies, so state 0 can
     * show the original order again. A failed load leaves the previous lists in place.
     */
    private val buyItems: MutableList<BrokerItem> = mutableListOf()
    private val sellItems: MutableList<BrokerItem> = mutableListOf()

    private fun loadSymbolBroker() {
        viewable.showLoading()
        symbolBrokerRxAdapter
                .fetchTopFive(selectedSymbol, selectedStartDate, selectedeEndDate)
                .doOnSuccess {
                    // Clearing before adding replaces the cache instead of appending across
                    // reloads.
                    buyItems.clear()
                    sellItems.clear()
                    buyItems.addAll(it.buyItemList)
                    sellItems.addAll(it.sellItemList)
                }
                .subscribeDefaultThread()
                .subscribe({
                    viewable.hideLoading()
                    viewable.showData(it)
                    // Runs after the lists are refreshed. With both counters at 0 this shows
                    // server order and moves both to 1, but if a counter was left at 2 the reload
                    // shows names descending on that side and resets it to 0.
                    sortBy(BrokerTableColumn.BUY_NAME)
                    sortBy(BrokerTableColumn.SELL_NAME)
                }, {
                    viewable.hideLoading()
                    // Load failures go to showGenericError, while validation problems go to
                    // showMessage.
                    viewable.showGenericError(describeThrowable(it))
                })
    }

    fun loadLastYear() {
        // Passes the constructor endDate, not a date picked later, with a one-year window ending
        // now.
        viewable.requestLastYear(endDate, nowMinus1Year, nowDate)
    }

    fun reload() {
        loadSymbolBroker()
    }

    fun loadFromStartDate() {
        viewable.requestRange(startDate, nowMinus1Year, nowDate)
    }

    fun getSymbol() = selectedSymbol


    fun validateAndLoad() {
        // Checks run in order and the first match shows a message and stops; only a range passing
        // all three reaches loadSymbolBroker.
        val selectedStartDateDay = selectedStartDate.dayOfWeek()
        val selectedEndDateDay = selectedeEndDate.dayOfWeek()
        when {
            selectedStartDate.dateOnly().isAfter(selectedeEndDate.dateOnly()) -> viewable.showMessage("Başlangıç tarihi Bitiş Tarihinden büyük olamaz.")
            // Days between the date-only values, truncated by toDays: a 32-day span passes and 33
            // fails. A reversed range is already caught by the check above.
            abs(TimeUnit.MILLISECONDS.toDays(selectedeEndDate.dateOnly().getMillis() - selectedStartDate.dateOnly().getMillis())) > 32 -> viewable.showMessage("En fazla 30 günlük aralık seçilebilir.")
            // Rejected when either end has dayOfWeek() 6 or 7, whatever the days between them.
            selectedEndDateDay == 6 || selectedEndDateDay == 7 ||
                    selectedStartDateDay == 6 || selectedStartDateDay == 7 -> viewable.showMessage("Seçtiğiniz güne ait veri bulunmamaktadır.")
            else -> loadSymbolBroker()
        }
    }

    fun applyPermission() {
        // Without permission nothing loads and the view only gets the portal message stored under
        // this key; with permission the current symbol and dates are shown before the first fetch.
        if (!modulePermission.isPermitted) {
            val warning = portalProperty.messages().get("symbol_detail_akd_warning")
            viewable.showPermissionWarning(warning)
        } else {
            viewable.showSymbol(selectedSymbol)
            viewable.showStartDate(selectedStartDate.displayWithDots())
            viewable.showEndDate(selectedeEndDate.displayWithDots())
            loadSymbolBroker()
        }
    }

    // Each call cycles the list through: original order, ascending, descending.
    fun sortBy(symbolBrokerChartColumn: BrokerTableColumn) {
        // Buy columns read and advance buySortState and call showBuyItems, while sell columns use
        // sellSortState and showSellItems, so the two tables cycle independently.
        when (symbolBrokerChartColumn) {
            BrokerTableColumn.BUY_NAME -> {
                when (buySortState) {
                    0 -> {
                        viewable.showBuyItems(buyItems)
                        buySortState++
                    }
                    1 -> {
                        // sortedBy returns a new list, leaving buyItems in server order for state
                        // 0.
                        viewable.showBuyItems(buyItems.sortedBy { it.brokerName })
                        buySortState++
                    }
                    else -> {
                        viewable.showBuyItems(buyItems.sortedByDescending { it.brokerName })
                        buySortState = 0
                    }
                }
            }
            BrokerTableColumn.BUY_NET -> {
                when (buySortState) {
                    0 -> {
                        viewable.showBuyItems(buyItems)
                        buySortState++
                    }
                    1 -> {
                        viewable.showBuyItems(buyItems.sortedBy { it.netAmount })
                        buySortState++
                    }
                    else -> {
                        viewable.showBuyItems(buyItems.sortedByDescending { it.netAmount })
                        buySortState = 0
                    }
                }
            }
            BrokerTableColumn.BUY_PERCENTAGE -> {
                when (buySortState) {
                    0 -> {
                        viewable.showBuyItems(buyItems)
                        buySortState++
                    }
                    1 -> {
                        viewable.showBuyItems(buyItems.sortedBy { it.percentage })
                        buySortState++
                    }
                    else -> {
                        viewable.showBuyItems(buyItems.sortedByDescending { it.percentage })
                        buySortState = 0
                    }
                }
            }
            BrokerTableColumn.BUY_COST -> {
                when (buySortState) {
                    0 -> {
                        viewable.showBuyItems(buyItems)
                        buySortState++
                    }
                    1 -> {
                        viewable.showBuyItems(buyItems.sortedBy { it.cost })
                        buySortState++
                    }
                    else -> {
                        viewable.showBuyItems(buyItems.sortedByDescending { it.cost })
                        buySortState = 0
                    }
                }
            }
            // Same three-step cycle as the buy side, applied to sellItems and sellSortState.
            BrokerTableColumn.SELL_NAME -> {
                when (sellSortState) {
                    0 -> {
                        viewable.showSellItems(sellItems)
                        sellSortState++
                    }
                    1 -> {
                        viewable.showSellItems(sellItems.sortedBy { it.brokerName })
                        sellSortState++
                    }
                    else -> {
                        viewable.showSellItems(sellItems.sortedByDescending { it.brokerName })
                        sellSortState = 0
                    }
                }
            }
            BrokerTableColumn.SELL_NET -> {
                when (sellSortState) {
                    0 -> {
                        viewable.showSellItems(sellItems)
                        sellSortState++
                    }
                    1 -> {
                        viewable.showSellItems(sellItems.sortedBy { it.netAmount })
                        sellSortState++
                    }
                    else -> {
                        viewable.showSellItems(sellItems.sortedByDescending { it.netAmount })
                        sellSortState = 0
                    }
                }
            }
            BrokerTableColumn.SELL_PERCENTAGE -> {
                when (sellSortState) {
                    0 -> {
                        viewable.showSellItems(sellItems)
                        sellSortState++
                    }
                    1 -> {
                        viewable.showSellItems(sellItems.sortedBy { it.percentage })
                        sellSortState++
                    }
                    else -> {
                        viewable.showSellItems(sellItems.sortedByDescending { it.percentage })
                        sellSortState = 0
                    }
                }
            }
            BrokerTableColumn.SELL_COST -> {
                when (sellSortState) {
                    0 -> {
                        viewable.showSellItems(sellItems)
                        sellSortState++
                    }
                    1 -> {
                        viewable.showSellItems(sellItems.sortedBy { it.cost })
                        sellSortState++
                    }
                    else -> {
                        viewable.showSellItems(sellItems.sortedByDescending { it.cost })
                        sellSortState = 0
                    }
                }
            }
        }
    }

    /**
     * Only stores and shows the date; nothing loads until validateAndLoad runs.
     */
    fun setStartDate(startDate: FDate) {
        selectedStartDate = startDate
        viewable.showStartDate(startDate.displayWithDots())
    }


    fun setEndDate(endDate: FDate) {
        selectedeEndDate = endDate
        viewable.showEndDate(endDate.displayWithDots())
    }

    /**
     * Unlike the date setters, this fetches at once and skips validateAndLoad's checks on the
     * current range.
     */
    fun setSymbol(symbolSearchItem: SymbolSearchItem) {
        // Compiles because SymbolSearchItem is a Symbol, so it becomes the symbol used by later
        // fetches and returned by getSymbol.
        selectedSymbol = symbolSearchItem
        viewable.showSymbol(symbolSearchItem)
        loadSymbolBroker()
    }

}
