/*
 * Bridges SymbolGraphHelper callbacks to a SymbolGraphView. Symbol details go into the helper,
 * which reports loading, data or errors back through the Listener methods, each turned into one
 * view call.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartModel
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import lib.android.shared.base.portal.symbolgraph.SymbolGraphHelper
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent

class SymbolGraphPresenter(private val viewable: SymbolGraphView) : SymbolGraphHelper.Listener {

    /**
     * Created on first use with this presenter as its listener.
     */
    private val symbolGraphHelper: SymbolGraphHelper by lazy {
        SymbolGraphHelper.create(this)
    }
    private var initialized = false

    fun showSymbolDetail(symbolDetail: SymbolDetail) {
        symbolGraphHelper.updateSymbolDetail(symbolDetail)
        symbolGraphHelper.symbolGraphOptions().apply {
            this.setChartType(SymbolChartModel.ChartType.OHLC_WITH_VOLUME)
        }
        // Only the first showSymbolDetail triggers a load. Later calls just update the detail and
        // chart type, so refresh() is needed to reload.
        if (initialized.not()) {
            symbolGraphHelper.refresh()
            initialized = true
        }
    }

    fun refresh() {
        symbolGraphHelper.refresh()
    }

    override fun onSuccess(error: ErrorResponse?, historicalPoints: List<HistoricalPoint>?) {
        // Null or fewer than two points counts as no data and shows the empty message. The error
        // argument is ignored on this path.
        if (historicalPoints != null && historicalPoints.size > 1) {
            viewable.showGraph(historicalPoints)
        } else {
            viewable.showEmptyMessage("Bu sembole ait grafik verisi bulunmamaktadır")
        }
    }

    override fun onError(errorResponse: ErrorResponse?) {
        // A null or empty server message falls back to the default text.
        val message = errorResponse?.message?.ifEmpty { null } ?: "Bir hata oluştu, lütfen tekrar deneyin."
        viewable.showError(message)
    }

    override fun onLoading(event: NewsEvent?) {
        viewable.showLoading()
    }
}
