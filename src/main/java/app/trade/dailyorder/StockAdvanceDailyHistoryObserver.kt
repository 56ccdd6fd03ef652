/*
 * Completes the Single built by TradeDetailRepository.loadStockAdvanceDailyHistory by passing the
 * delivered column list to the emitter it keeps as callback.
 */
package app.trade.dailyorder

import app.trade.request.ColumnRequest
import com.mirovel.android.core.configuration.model.ColumnList
import io.reactivex.SingleEmitter

internal class StockAdvanceDailyHistoryObserver(private val callback: SingleEmitter<ColumnList>): ColumnRequest.TradeRequestCallback{

    override fun onData(columns: ColumnList) {
        callback.onSuccess(columns)
    }
}
