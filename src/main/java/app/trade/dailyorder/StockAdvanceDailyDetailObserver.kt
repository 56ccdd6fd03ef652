/*
 * Completes the Single built by TradeDetailRepository.loadStockAdvanceDailyDetail by passing the
 * column list a ColumnRequest delivers to the emitter's onSuccess.
 */
package app.trade.dailyorder

import app.trade.request.ColumnRequest
import com.mirovel.android.core.configuration.model.ColumnList
import io.reactivex.SingleEmitter

internal class StockAdvanceDailyDetailObserver(private val emitter: SingleEmitter<ColumnList>) : ColumnRequest.TradeRequestCallback {

    override fun onData(columns: ColumnList) {
        emitter.onSuccess(columns)
    }
}
