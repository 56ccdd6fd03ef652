/*
 * Wraps the callback-based stock detail presenter in an RxJava Single. The presenter is created
 * lazily with a private listener. On each subscription, the listener's emitter is replaced and the
 * presenter is asked to load the chosen symbol. The listener then completes that emitter with the
 * detail or an error.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import androidx.lifecycle.LifecycleOwner
import app.ui.helpers.onErrorIfNotDisposed
import app.ui.helpers.onSuccessIfNotDisposed
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeStock
import com.mirovel.android.core.configuration.model.TradeStockDetail
import e.a.a.a.tradeview.StockDetailView
import e.a.a.a.tradeview.StockDetailPresenter as TradeStockDetailHelper
import app.resources2.service.request.ResponseStatus
import io.reactivex.Single
import io.reactivex.SingleEmitter

class SymbolDetailRxAdapter(lifecycleOwner: LifecycleOwner) {
    /**
     * Shared between the subscription and the listener callbacks; holds the most recently
     * subscribed emitter.
     */
    private var emitter: SingleEmitter<TradeStockDetail>? = null
    /**
     * Lazy so that the listener, declared below, is initialized before the presenter is first
     * built.
     */
    private val tradeStockDetailHelper: Lazy<TradeStockDetailHelper> = lazy { TradeStockDetailHelper.create(lifecycleOwner, listener) }

    private val listener = object : StockDetailView {
        override fun showLoading() {

        }

        override fun showDetail(detail: TradeStockDetail?) {
            // A null or empty detail fails the Single with a message-less Throwable instead of
            // succeeding.
            if (TradeStock.isEmpty(detail).not() && detail != null) {
                emitter?.onSuccessIfNotDisposed(detail)
            } else {
                emitter?.onErrorIfNotDisposed(Throwable())
            }

        }



        override fun showError(status: ResponseStatus?) {
            // The error message is the status name, or null when no status arrives.
            emitter?.onErrorIfNotDisposed(Throwable(status?.name))
        }

        override fun showDepth(detail: TradeStockDetail?) {

        }
    }

    private fun getHelper() = tradeStockDetailHelper.value

    fun requestTradeStockDetail(symbol: Symbol): Single<TradeStockDetail> {
        return Single.create<TradeStockDetail> { emitter ->
            this.emitter = emitter
            getHelper().apply {
                // The symbol must be selected before loadDetail so the load targets it.
                selectSymbol(symbol)
                loadDetail()
            }
        }
    }

}
