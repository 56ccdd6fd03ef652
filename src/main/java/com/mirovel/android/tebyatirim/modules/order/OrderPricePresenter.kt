/*
 * Fills the order screen's price strip for one symbol. An empty or null symbol shows dashes. A
 * BIST symbol loads stock detail and a VIOP symbol loads contract detail, and a symbol of any
 * other group leaves the view unchanged. Each load wraps a callback-based loader in a Single. Its
 * listener turns the first result into success or ParseException. The subscriber dismisses
 * progress and passes the detail back to the presenter's show method, while errors go to
 * ErrorConsumer. showSymbolData is a separate entry point that fills the same strip from a live
 * data item.
 */
package com.mirovel.android.tebyatirim.modules.order

import androidx.lifecycle.LifecycleOwner
import app.resources2.model.number.FNumber
import app.resources2.service.request.ResponseStatus
import app.resources2.property.PortalProperty
import e.a.a.a.tradeview.ContractDetailLoader
import e.a.a.a.tradeview.StockDetailPresenter
import e.a.a.a.tradeview.StockDetailView
import app.resources2.type.MessageType
import app.storage.formatNumber
import app.symbolsearch.contract.SearchView
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import com.mirovel.android.core.configuration.model.Group
import com.mirovel.android.core.configuration.model.GroupBase
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.tebyatirim.exceptions.ParseException
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer

class OrderPricePresenter(
    private val viewable: OrderPriceView,
    private val portalProperty: PortalProperty,
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * Shows progress before subscribing; only the subscriber dismisses it on success. The group is
     * looked up once for each branch tested.
     */
    fun loadDetail(symbol: Symbol?) {
        if (symbol == null || Symbol.isEmpty(symbol)) {
            showEmptyState()
        } else if (GroupBase.BIST == Group.getById(symbol.groupId).groupBase) {
            viewable.showProgress()
            loadStockDetail(symbol)
                .defaultThread()
                .subscribe(StockDetailSubscriber(viewable, this), ErrorConsumer<Any>(viewable))
        } else if (GroupBase.VIOP == Group.getById(symbol.groupId).groupBase) {
            viewable.showProgress()
            loadContractDetail(symbol)
                .defaultThread()
                .subscribe(ContractDetailSubscriber(viewable, this), ErrorConsumer<Any>(viewable))
        }
    }

    /**
     * The loader is created inside the Single for each subscription, so every loadDetail call
     * starts a new load tied to lifecycleOwner.
     */
    private fun loadContractDetail(symbol: Symbol): Single<TradeContractDetail> =
        Single.create(SingleOnSubscribe<TradeContractDetail> {
            val loader = ContractDetailLoader.create(lifecycleOwner, ContractDetailListener(it))
            loader.setSymbol(symbol)
            loader.load()
        })

    /**
     * Works like loadContractDetail, but uses StockDetailPresenter: a symbol is selected first,
     * then the detail is loaded.
     */
    private fun loadStockDetail(symbol: Symbol): Single<TradeStockDetail> =
        Single.create(SingleOnSubscribe<TradeStockDetail> {
            val presenter = StockDetailPresenter.create(lifecycleOwner, StockDetailListener(it))
            presenter.selectSymbol(symbol)
            presenter.loadDetail()
        })

    /**
     * The change value is given a "%" prefix, so "1.25" becomes "%1.25"; the other values are
     * passed as read.
     */
    fun showSymbolData(symbolDataItem: SymbolDataItem) {
        viewable.showOrderPrices(
            priceText = symbolDataItem.getData("las"),
            changeText = "%".plus(symbolDataItem.getData("pdd")),
            changeDirection = symbolDataItem.getDailyChangeDirection(),
            buyText = symbolDataItem.getData("buy"),
            buyDepthText = symbolDataItem.getData("bpt"),
            sellText = symbolDataItem.getData("sel"),
            sellDepthText = symbolDataItem.getData("spt")
        )
    }

    /**
     * The last price is formatted with the detail's own digit count. The buy and sell texts fall
     * back to "" when there is no display value, and both depth texts are fixed at "-".
     */
    fun showStockDetail(tradeStockDetail: TradeStockDetail) {
        viewable.showOrderPrices(
            priceText = FNumber.create(tradeStockDetail.lastPrice).apply { setDigitCount(tradeStockDetail.digitCount) }.toString(),
            changeText = "%".plus(formatNumber(tradeStockDetail.dailyDifferencePercentage)),
            changeDirection = tradeStockDetail.dailyChangeDirection,
            buyText = tradeStockDetail.buyTradePrice.display ?: "",
            buyDepthText = "-",
            sellText = tradeStockDetail.sellTradePrice.display ?: "",
            sellDepthText = "-"
        )
    }

    /**
     * Same layout as showStockDetail, filled from the contract detail.
     */
    fun showContractDetail(tradeContractDetail: TradeContractDetail) {
        viewable.showOrderPrices(
            priceText = FNumber.create(tradeContractDetail.lastPrice).apply { setDigitCount(tradeContractDetail.digitCount) }.toString(),
            changeText = "%".plus(formatNumber(tradeContractDetail.dailyDifferencePercentage)),
            changeDirection = tradeContractDetail.dailyChangeDirection,
            buyText = tradeContractDetail.buyTradePrice.display ?: "",
            buyDepthText = "-",
            sellText = tradeContractDetail.sellTradePrice.display ?: "",
            sellDepthText = "-"
        )
    }

    private fun showEmptyState() {
        // Arguments in showOrderPrices order: price, change, NEUTRAL direction, buy, buy depth,
        // sell, sell depth.
        viewable.showOrderPrices("-", "-", MessageType.NEUTRAL, "-", "-", "-", "-")
    }

    /**
     * Generic over T only to fit Consumer; the cast below throws ClassCastException if the Single
     * emits anything other than TradeStockDetail.
     */
    class StockDetailSubscriber<T>(
        private val view: SearchView,
        private val presenter: OrderPricePresenter
    ) :
        Consumer<T> {
        override fun accept(data: T) {
            view.dismissProgress()
            // Progress is dismissed before the prices are drawn.
            presenter.showStockDetail(data as TradeStockDetail)
        }
    }

    /**
     * Counterpart of StockDetailSubscriber for contract details.
     */
    class ContractDetailSubscriber<T>(private val view: SearchView, private val presenter: OrderPricePresenter) :
        Consumer<T> {
        override fun accept(data: T) {
            view.dismissProgress()
            presenter.showContractDetail(data as TradeContractDetail)
        }
    }

    /**
     * Bridges the stock detail callbacks to the Single; only showError and showDetail end it.
     */
    class StockDetailListener(private val emitter: SingleEmitter<TradeStockDetail>) : StockDetailView {
        /**
         * The response status is dropped; every error reaches the subscriber as ParseException.
         */
        override fun showError(status: ResponseStatus?) {
            emitter.onError(ParseException())
        }

        /**
         * Depth and loading callbacks are ignored, so they never end the Single.
         */
        override fun showDepth(tradeStockDetail: TradeStockDetail?) {

        }

        /**
         * Only the first showDetail reaches the subscriber, because a Single ignores values once it
         * has terminated.
         */
        override fun showDetail(tradeStockDetail: TradeStockDetail?) {
            // A null detail counts as a parse failure rather than a success.
            if (tradeStockDetail == null) {
                emitter.onError(ParseException())
                return
            }
            emitter.onSuccess(tradeStockDetail)
        }

        override fun showLoading() {

        }
    }

    /**
     * Bridges the contract loader's callbacks to the Single; only onError and onSuccess end it.
     */
    class ContractDetailListener(private val emitter: SingleEmitter<TradeContractDetail>) : e.a.a.a.tradeview.ContractDetailListener {
        override fun onError(status: ResponseStatus?) {
            emitter.onError(ParseException())
        }

        /**
         * Partial details and onComplete do not end the Single; if onComplete comes without
         * onSuccess, the subscriber is never called.
         */
        override fun onPartialDetail(tradeContractDetail: TradeContractDetail?) {

        }

        /**
         * A null detail becomes ParseException; after the first terminal call, later values are
         * dropped by the Single.
         */
        override fun onSuccess(tradeContractDetail: TradeContractDetail?) {
            if (tradeContractDetail == null) {
                emitter.onError(ParseException())
                return
            }
            emitter.onSuccess(tradeContractDetail)
        }

        override fun onComplete() {

        }
    }
}
