/*
 * Wraps SymbolGraphHelper's callbacks in an RxJava Single of historical chart points for one
 * symbol. Each subscription to loadSymbolDetail stores its emitter, points the helper at the
 * symbol and refreshes it. The listener then emits the points, or a ContentEmptyException when
 * there are none or the request fails. The emitter is cleared in doFinally, so callbacks after
 * disposal are dropped.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import app.ui.helpers.onErrorIfNotDisposed
import app.ui.helpers.onSuccessIfNotDisposed
import app.resources2.MirovelCore
import com.mirovel.android.core.configuration.model.Symbol
import lib.android.shared.base.portal.symbolgraph.SymbolGraphHelper
import com.mirovel.android.tebyatirim.modules.modelportfolio.SymbolDetailListener
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartModel
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import io.reactivex.Single
import io.reactivex.SingleEmitter

class SymbolGraphRepository {
    private var emitter: SingleEmitter<List<HistoricalPoint>>? = null

    /**
     * The helper is lazy so that listener, declared below, is already set when the helper is
     * created.
     */
    private val symbolGraphHelper by lazy {
        SymbolGraphHelper.create(listener)
    }

    private val listener = object : SymbolDetailListener {
        override fun onSuccess(error: ErrorResponse?, historicalPoints: MutableList<(HistoricalPoint)>?) {
            historicalPoints?.takeIf {
                it.isNotEmpty()
            }?.let {
                emitter?.onSuccessIfNotDisposed(it)
            } ?: run {
                emitter?.onErrorIfNotDisposed(ContentEmptyException())
            }
        }

        override fun onError(error: ErrorResponse?) {
            // Unlike the name search's listener, every error fails the Single at once, with no
            // error count.
            emitter?.onErrorIfNotDisposed(ContentEmptyException())
        }

        override fun onLoading(newsEvent: NewsEvent?) {

        }
    }

    fun loadSymbolDetail(symbol: Symbol): Single<List<HistoricalPoint>> = Single.create<List<HistoricalPoint>> {
        emitter = it

        symbolGraphHelper.updateSymbolDetail(symbol)
        symbolGraphHelper.setListener(listener)
        symbolGraphHelper.refresh()
    }.doFinally {
        emitter = null
    }

    /**
     * Reading this property creates the helper if no load has done so yet.
     */
    val symbolGraphOptions: SymbolChartModel
        get() = symbolGraphHelper.symbolGraphOptions()
}
