package com.mirovel.android.tebyatirim.modules.symbolbroker

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.SortDirection
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.exceptions.CoreResponseException
import app.resources2.common.date.FDate
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.logging.Logger
import com.vendor.android.core.modulesportal.symbolbroker.helper.SymbolBrokerHelper
import com.vendor.android.core.modulesportal.symbolbroker.helper.SymbolBrokerHelperCallback
import app.modules.symbolsignals.model.BrokerResponse
import com.vendor.android.core.modulesportal.symbolbroker.model.SymbolBrokerDataResponseList
import com.vendor.android.core.modulesportal.symbolbroker.model.SymbolBrokerDateList
import app.lib.core.data.api.broker.model.SymbolBrokerSingleData
import app.core.lib.data.market.symbol.broker.ValueFormat
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Turns SymbolBrokerHelper callbacks into RxJava Singles. Only one pending emitter per request
 * kind is kept, so a new fetch replaces the previous one and the earlier subscriber gets no
 * result.
 */
class SymbolBrokerRepository(lifecycleOwner: LifecycleOwner, private val symbol: Symbol) {

    private var brokerListObserver: SingleEmitter<List<SymbolBrokerSingleData>>? = null
    private var topFiveObserver: SingleEmitter<BrokerResponse>? = null

    /**
     * Lazy so the helper can use the callback declared below it. A plain initializer would run
     * before the callback exists and pass null.
     */
    private val symbolBrokerHelper: SymbolBrokerHelper by lazy {
        SymbolBrokerHelper.create(symbol, symbolBrokerHelperCallback)
    }

    private val symbolBrokerHelperCallback: SymbolBrokerHelperCallback by lazy {
        object : SymbolBrokerHelperCallback {
            override fun onListRequest(requestInfo: NewsEvent) {


            }

            override fun onPageRequest(responseInfo: ErrorResponse, symbolBrokerDataResponseList: SymbolBrokerDataResponseList) {
                brokerListObserver?.onSuccess(symbolBrokerDataResponseList.symbolBrokerData.dataList)
            }

            override fun onListCleared(requestInfo: NewsEvent) {

            }

            /**
             * These errors are not tied to a request kind, so both pending requests fail.
             */
            override fun onSymbolRequest(responseInfo: ErrorResponse) {
                Logger.log("BrokerDate", responseInfo.toString())
                brokerListObserver?.onError(CoreResponseException(responseInfo))
                topFiveObserver?.onError(CoreResponseException(responseInfo))
            }

            override fun onSymbolCleared(responseInfo: ErrorResponse) {
                Logger.log("Brokerlist", responseInfo.toString())
                brokerListObserver?.onError(CoreResponseException(responseInfo))
                topFiveObserver?.onError(CoreResponseException(responseInfo))
            }

            override fun onSectionRequest(responseInfo: ErrorResponse, symbolBrokerDataResponseTop5: BrokerResponse) {
                topFiveObserver?.onSuccess(symbolBrokerDataResponseTop5)
            }


            /**
             * The top five is requested for the last date in the list, as a one-day range. An
             * empty list throws here.
             */
            override fun onFilterRequest(responseInfo: ErrorResponse, symbolBrokerDateList: SymbolBrokerDateList) {
                val selectedDate: FDate = symbolBrokerDateList.dates[symbolBrokerDateList.dates.size - 1]
                symbolBrokerHelper.propertyTop5().setStartDate(selectedDate)
                symbolBrokerHelper.propertyTop5().setEndDate(selectedDate)
                symbolBrokerHelper.requestTop5()
            }
        }
    }

    /**
     * Every subscription stores its emitter and issues the request again. Results are sorted
     * descending by net amount over the given range.
     */
    fun fetchBrokerList(startDate: FDate, endDate: FDate) = Single.create<List<SymbolBrokerSingleData>> { it ->
        brokerListObserver = it

        symbolBrokerHelper.propertyList().setSortDirection(SortDirection.DESCENDING)
        symbolBrokerHelper.propertyList().setValueFormat(ValueFormat.NET_AMOUNT)
        symbolBrokerHelper.propertyList().setStartDate(startDate)
        symbolBrokerHelper.propertyList().setEndDate(endDate)

        symbolBrokerHelper.requestList()
    }

    /**
     * The helper switches to the given symbol first, which may differ from the constructor's
     * symbol. Each call replaces the pending top-five emitter.
     */
    fun fetchTopFive(symbol: Symbol, startDate: FDate, endDate: FDate) = Single.create<BrokerResponse> { it ->
        topFiveObserver = it

        // Six colors are passed to the helper as the top-five palette.
        val colors = arrayOf("#e74d3d", "#e67e22", "#f2c40f", "#26ae60", "#6e9dcb", "#2079be")

        symbolBrokerHelper.changeSymbol(symbol)
        symbolBrokerHelper.propertyTop5().setColors(colors)
        symbolBrokerHelper.propertyTop5().setValueFormat(ValueFormat.Top5.NET_AMOUNT)
        symbolBrokerHelper.propertyTop5().setStartDate(startDate)
        symbolBrokerHelper.propertyTop5().setEndDate(endDate)

        symbolBrokerHelper.requestTop5()
    }
}
