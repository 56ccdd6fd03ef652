package com.mirovel.android.tebyatirim.modules.symboldetail

import app.resources2.MirovelCore
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartModel
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import lib.android.shared.base.portal.symbolgraph.PresenterCallback
import app.trade.listener.ResponseListener
import lib.android.shared.base.portal.symbolgraph.SymbolGraphHelper
import lib.android.shared.base.portal.symbolgraph.SymbolGraphHelperFactory
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent

class SymbolGraphPresenter(private val viewable: SymbolGraphView) : ResponseListener {

    private val symbolGraphHelper: SymbolGraphHelper by lazy {
        SymbolGraphHelperFactory.builder()
            .setResources(MirovelCore.get())
            .setCallback(PresenterCallback(this))
            .build()
            .get()
    }
    private var initialized = false

    fun showSymbolDetail(symbolDetail: SymbolDetail) {
        symbolGraphHelper.updateSymbolDetail(symbolDetail)
        symbolGraphHelper.symbolGraphOptions().apply {
            this.setChartType(SymbolChartModel.ChartType.OHLC_WITH_VOLUME)
        }
        if (initialized.not()) {
            symbolGraphHelper.refresh()
            initialized = true
        }
    }

    fun refresh() {
        symbolGraphHelper.refresh()
    }

    override fun onSuccess(error: ErrorResponse?, historicalPoints: MutableList<HistoricalPoint>?) {
        if (historicalPoints != null && historicalPoints.size > 1) {
            viewable.showGraph(historicalPoints)
        } else {
            viewable.showEmptyMessage("Bu sembole ait grafik verisi bulunmamaktadır")
        }
    }

    override fun onError(errorResponse: ErrorResponse?) {
        val message = errorResponse?.errorMessage ?: "Bir hata oluştu, lütfen tekrar deneyin."
        viewable.showError(message)
    }

    override fun onLoading(event: NewsEvent?) {
        viewable.showLoading()
    }
}
