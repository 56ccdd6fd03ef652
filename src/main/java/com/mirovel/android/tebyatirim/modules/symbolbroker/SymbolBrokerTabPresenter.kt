/*
 * Fetches broker totals for the period from startDate to endDate. It splits them into brokers with
 * a positive net lot (buy side) and a negative net lot (sell side), then shows the side this tab
 * was built for as formatted rows. Both side lists are kept, so sortByColumn can reorder by buy,
 * sell or net lot without a new request. On the buy tab, every ordering runs from largest to
 * smallest; on the sell tab, from smallest to largest. refresh shows progress before loading and
 * reload doesn't, but both hide progress when the load ends.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import android.annotation.SuppressLint
import app.lib.core.data.api.broker.model.SymbolBrokerSingleData
import app.resources2.common.date.FDate
import app.storage.formatNumber
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeThrowable

class SymbolBrokerTabPresenter(private val viewable: SymbolBrokerTabView, symbol: Symbol, private val startDate: FDate, private val endDate: FDate, private val symbolBrokerBuySellType: TradeSide, private val symbolBrokerRxAdapter: SymbolBrokerRepository) {

    private val buyEntries: MutableList<SymbolBrokerSingleData> = mutableListOf()
    private val sellEntries: MutableList<SymbolBrokerSingleData> = mutableListOf()
    /**
     * Holds the rows last built. loadData and sortByColumn rebuild it in place, and the same list
     * object goes to the view each time.
     */
    private val adapterItems: MutableList<SymbolBrokerAdapterItem> = mutableListOf()

    /**
     * doOnSuccess refills both side lists before map builds the rows for this tab's side. On
     * failure, progress is hidden and describeThrowable turns the error into the message shown.
     */
    @SuppressLint("CheckResult")
    private fun loadData() {
        symbolBrokerRxAdapter.fetchBrokerList(startDate, endDate)
                .doOnSuccess { brokerData ->
                    buyEntries.clear()
                    sellEntries.clear()
                    // positive net lot goes to the buy side, negative net lot to the sell side
                    buyEntries.addAll(brokerData.filter { it.netLot > 0 })
                    // A broker whose net lot is exactly 0 goes into neither list, so it appears on
                    // neither tab.
                    sellEntries.addAll(brokerData.filter { it.netLot < 0 })
                }
                .map {
                    adapterItems.clear()
                    if (symbolBrokerBuySellType == TradeSide.BUY) {
                        // Puts the biggest net buyer first; for example, net lots 500, 1200 and 80
                        // are shown as 1200, 500, 80.
                        buyEntries.sortedWith(InitialDescendingByNetLotComparator()).forEach {
                            adapterItems.add(it.toAdapterItem())
                        }
                    } else {
                        // Sell-side net lots are negative, so ascending order puts the biggest net
                        // seller first; for example, -50, -900 and -300 are shown as -900, -300,
                        // -50.
                        sellEntries.sortedWith(InitialAscendingByNetLotComparator()).forEach {
                            adapterItems.add(it.toAdapterItem())
                        }
                    }
                    adapterItems
                }
                .subscribeDefaultThread()
                .subscribe(
                        {
                            viewable.showItems(it)
                            viewable.hideProgress()
                        },
                        {
                            viewable.hideProgress()
                            viewable.showMessage(describeThrowable(it))
                        }
                )

    }


    fun refresh() {
        viewable.showProgress()
        loadData()
    }

    /**
     * Loads without showing progress, though hideProgress still runs when the load ends.
     */
    fun reload() {
        loadData()
    }

    /**
     * Re-sorts the kept side list without a new request, sorting descending on the buy tab and
     * ascending on the sell tab for every column. For a value outside BUY, SELL and NET, nothing
     * is added and the view gets an empty list.
     */
    fun sortByColumn(symbolBrokerColumn: BrokerSortGroup) {
        adapterItems.clear()
        when (symbolBrokerColumn) {
            BrokerSortGroup.BUY -> {
                if (symbolBrokerBuySellType == TradeSide.BUY) {
                    buyEntries.sortedWith(DescendingByBuyLotComparator()).forEach {
                        adapterItems.add(it.toAdapterItem())
                    }
                } else {
                    sellEntries.sortedWith(AscendingByBuyLotComparator()).forEach {
                        adapterItems.add(it.toAdapterItem())
                    }
                }
            }
            BrokerSortGroup.SELL -> {
                if (symbolBrokerBuySellType == TradeSide.BUY) {
                    buyEntries.sortedWith(DescendingBySellLotComparator()).forEach {
                        adapterItems.add(it.toAdapterItem())
                    }
                } else {
                    sellEntries.sortedWith(AscendingBySellLotComparator()).forEach {
                        adapterItems.add(it.toAdapterItem())
                    }
                }
            }
            BrokerSortGroup.NET -> {
                if (symbolBrokerBuySellType == TradeSide.BUY) {
                    buyEntries.sortedWith(DescendingByNetLotComparator()).forEach {
                        adapterItems.add(it.toAdapterItem())
                    }
                } else {
                    sellEntries.sortedWith(AscendingByNetLotComparator()).forEach {
                        adapterItems.add(it.toAdapterItem())
                    }
                }
            }

            else -> {

            }
        }

        viewable.showItems(adapterItems)
    }

    /**
     * Formats one broker's row: net lot with no decimals, buy and sell lots with formatNumber's
     * default, cost labelled "Maliyet: " with 3 decimals, and net percentage labelled "Net%: "
     * with 2 decimals.
     */
    private fun SymbolBrokerSingleData.toAdapterItem(): SymbolBrokerAdapterItem {
        return SymbolBrokerAdapterItem(brokerName,
                netLot.formatNumber(fraction = 0),
                buyLot.formatNumber(),
                sellLot.formatNumber(),
                "Maliyet: ${cost.formatNumber(fraction = 3)}",
                "Net%: ${netPercentage.formatNumber(fraction = 2)}")
    }

    /**
     * The Ascending comparators compare data with otherData, and the Descending ones swap the two
     * arguments to reverse the order.
     */
    private class AscendingByBuyLotComparator : Comparator<SymbolBrokerSingleData> {
        override fun compare(data: SymbolBrokerSingleData, otherData: SymbolBrokerSingleData): Int = compareValues(data.buyLot, otherData.buyLot)
    }

    private class AscendingBySellLotComparator : Comparator<SymbolBrokerSingleData> {
        override fun compare(data: SymbolBrokerSingleData, otherData: SymbolBrokerSingleData): Int = compareValues(data.sellLot, otherData.sellLot)
    }

    private class AscendingByNetLotComparator : Comparator<SymbolBrokerSingleData> {
        override fun compare(data: SymbolBrokerSingleData, otherData: SymbolBrokerSingleData): Int = compareValues(data.netLot, otherData.netLot)
    }

    private class DescendingByBuyLotComparator : Comparator<SymbolBrokerSingleData> {
        override fun compare(data: SymbolBrokerSingleData, otherData: SymbolBrokerSingleData): Int = compareValues(otherData.buyLot, data.buyLot)
    }

    private class DescendingBySellLotComparator : Comparator<SymbolBrokerSingleData> {
        override fun compare(data: SymbolBrokerSingleData, otherData: SymbolBrokerSingleData): Int = compareValues(otherData.sellLot, data.sellLot)
    }

    private class DescendingByNetLotComparator : Comparator<SymbolBrokerSingleData> {
        override fun compare(data: SymbolBrokerSingleData, otherData: SymbolBrokerSingleData): Int = compareValues(otherData.netLot, data.netLot)
    }

    /**
     * Orders the same way as AscendingByNetLotComparator, but loadData alone uses it, for the
     * first display after a load.
     */
    private class InitialAscendingByNetLotComparator : Comparator<SymbolBrokerSingleData> {
        override fun compare(data: SymbolBrokerSingleData, otherData: SymbolBrokerSingleData): Int = compareValues(data.netLot, otherData.netLot)
    }

    /**
     * Orders the same way as DescendingByNetLotComparator and is likewise used only by loadData.
     */
    private class InitialDescendingByNetLotComparator : Comparator<SymbolBrokerSingleData> {
        override fun compare(data: SymbolBrokerSingleData, otherData: SymbolBrokerSingleData): Int = compareValues(otherData.netLot, data.netLot)
    }
}
