/*
 * Gets broker data for one symbol through a single SignalPresenter and its listener.
 * fetchBrokerList fills groupState and calls loadSignals, and the list arrives through
 * onPageRequest. fetchTopFive fills secondaryState and calls loadTopSignals, and the result
 * arrives through onSectionRequest. The two emitter fields are the only link between the listener
 * callbacks and the Singles. A failure callback errors both pending emitters, whichever request
 * caused it.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.SortDirection
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.exceptions.CoreResponseException
import app.resources2.common.date.FDate
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.logging.Logger
import app.signals.presenter.SignalPresenter
import app.signals.presenter.SignalPresenterListener
import app.modules.symbolsignals.model.BrokerResponse
import app.modules.symbolsignals.model.SignalListPage
import app.modules.symbolsignals.model.SignalFilter
import app.lib.core.data.api.broker.model.SymbolBrokerSingleData
import app.core.lib.data.market.symbol.broker.ValueFormat
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Turns SignalPresenter callbacks into RxJava Singles. Only one pending emitter per request
 * kind is kept, so a new fetch replaces the previous one and the earlier subscriber gets no
 * result.
 */
class SymbolBrokerRepository(lifecycleOwner: LifecycleOwner, private val symbol: Symbol) {

    /**
     * Set when a Single is subscribed, not when the fetch method is called, and never reset to
     * null after it completes.
     */
    private var brokerListObserver: SingleEmitter<List<SymbolBrokerSingleData>>? = null
    private var topFiveObserver: SingleEmitter<BrokerResponse>? = null

    /**
     * Both the helper and its listener are lazy because each refers to the other. The listener's
     * onFilterRequest uses symbolBrokerHelper, and the helper is created with the listener.
     */
    private val symbolBrokerHelper: SignalPresenter by lazy {
        SignalPresenter.create(symbol, symbolBrokerHelperCallback)
    }

    private val symbolBrokerHelperCallback: SignalPresenterListener by lazy {
        object : SignalPresenterListener() {
            override fun onListRequest(requestInfo: NewsEvent) {


            }

            override fun onPageRequest(responseInfo: ErrorResponse, symbolBrokerDataResponseList: SignalListPage) {
                brokerListObserver?.onSuccess(symbolBrokerDataResponseList.dataList)
            }

            override fun onListCleared(requestInfo: NewsEvent) {

            }

            /**
             * Logs the response, then fails whichever emitters are pending, so one failure can end
             * a list fetch and a top-five fetch together.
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
             * Uses the last entry of dates as both start and end, so dates must not be empty. It
             * then reloads the top signals for that single day. Any pending topFiveObserver
             * receives that result.
             */
            override fun onFilterRequest(responseInfo: ErrorResponse, symbolBrokerDateList: SignalFilter) {
                val selectedDate: FDate = symbolBrokerDateList.dates[symbolBrokerDateList.dates.size - 1]
                symbolBrokerHelper.secondaryState.setStartDate(selectedDate)
                symbolBrokerHelper.secondaryState.setEndDate(selectedDate)
                symbolBrokerHelper.loadTopSignals()
            }
        }
    }

    /**
     * Single.create runs this block on each subscription. No request is sent until something
     * subscribes, and each new subscription replaces the stored emitter.
     */
    fun fetchBrokerList(startDate: FDate, endDate: FDate) = Single.create<List<SymbolBrokerSingleData>> { it ->
        brokerListObserver = it

        // Sorts descending by net amount over the given range before loadSignals is called.
        symbolBrokerHelper.groupState.setSortDirection(SortDirection.DESCENDING)
        symbolBrokerHelper.groupState.setValueFormat(ValueFormat.NET_AMOUNT)
        symbolBrokerHelper.groupState.setStartDate(startDate)
        symbolBrokerHelper.groupState.setEndDate(endDate)

        symbolBrokerHelper.loadSignals()
    }

    /**
     * The symbol parameter shadows the constructor's symbol. changeSymbol switches the shared
     * helper, so later list fetches also use this symbol.
     */
    fun fetchTopFive(symbol: Symbol, startDate: FDate, endDate: FDate) = Single.create<BrokerResponse> { it ->
        topFiveObserver = it

        // Six color strings passed unchanged to secondaryState.setColors.
        val colors = arrayOf("#e74d3d", "#e67e22", "#f2c40f", "#26ae60", "#6e9dcb", "#2079be")

        symbolBrokerHelper.changeSymbol(symbol)
        symbolBrokerHelper.secondaryState.setColors(colors)
        symbolBrokerHelper.secondaryState.setValueFormat(ValueFormat.Top5.NET_AMOUNT)
        symbolBrokerHelper.secondaryState.setStartDate(startDate)
        symbolBrokerHelper.secondaryState.setEndDate(endDate)

        symbolBrokerHelper.loadTopSignals()
    }
}
