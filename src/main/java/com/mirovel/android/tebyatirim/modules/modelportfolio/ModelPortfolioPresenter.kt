/*
 * Loads model portfolio history for a number of years and maps it to indexed chart points. It then
 * sets the graph repository to a line chart over the same date span and loads the BIST100 index.
 * Both series are normalized with ChartNormalizer before reaching the view. Results, the empty
 * state and errors all go to ModelPortfolioView. reload and refresh repeat loadChart with the
 * stored years value.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import android.annotation.SuppressLint
import app.resources2.symbol.SymbolProperty
import app.resources2.common.date.FDate
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartModel
import com.mirovel.android.core.view.linechart.datamodel.ChartData
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import io.reactivex.functions.Function

class ModelPortfolioPresenter(
    private val viewable: ModelPortfolioView,
    private val modelPortfolioInteractor: ModelPortfolioInteractor,
    private val symbolProperty: SymbolProperty,
    private val symbolGrapRxAdapter: SymbolGraphRepository
) {

    /**
     * Only reload reads this; loadChart does not update it, so callers must set it for reload to
     * use a new range.
     */
    var years = 1

    private fun findBistIndexSymbol(): Symbol = symbolProperty.searchSymbol("XU100.I.BIST")

    @SuppressLint("CheckResult")
    fun loadChart(years: Int) {
        modelPortfolioInteractor.fetchHistory(years).map(HistoryChartMapper)
            .flatMap { portfolioChartDataList ->
                symbolGrapRxAdapter.symbolGraphOptions.chartType = SymbolChartModel.ChartType.LINE
                // first() and last() throw on an empty history. Inside flatMap that becomes an
                // error and reaches showError, not the empty state. The span also assumes the
                // history is in date order.
                symbolGrapRxAdapter.symbolGraphOptions.setRange(
                    FDate.fromMillis(portfolioChartDataList.first().date),
                    FDate.fromMillis(portfolioChartDataList.last().date)
                )
                // The index points are normalized against this call's portfolio list.
                symbolGrapRxAdapter.loadSymbolDetail(findBistIndexSymbol())
                    .map(ChartNormalizer(portfolioChartDataList))
            }
            .subscribeDefaultThread()
            .subscribe({ res ->
                val valueList = res.first
                val returnList = res.second
                // valueList holds the rescaled portfolio and returnList the index points. If
                // either is empty, the view shows the empty-state message.
                if (valueList.isNullOrEmpty() || returnList.isNullOrEmpty()) {
                    viewable.showEmptyState("Bu sembole ait grafik verisi bulunmamaktadır")
                } else {
                    viewable.showValueChart(valueList)
                    viewable.showReturnChart(returnList)
                }
            }, {
                // Any failure, whether from the request, parsing or the index load, ends here.
                viewable.showError(ExceptionMessages.describeThrowable(it))
            })
    }

    @SuppressLint("CheckResult")
    fun reload() {
        loadChart(years)
    }

    private object HistoryChartMapper : Function<List<ModelPortfolioHistory>,
            List<ChartData>> {
        /**
         * Indices follow list order, and each point's date is the history date in milliseconds.
         */
        override fun apply(histories: List<ModelPortfolioHistory>): List<ChartData> {
            val chartList = ArrayList<ChartData>()
            histories.forEachIndexed { index, modelPortfolioHistory ->
                val chartItem =
                    ChartData.create(modelPortfolioHistory.modelportfolioValue, modelPortfolioHistory.date.millis).apply {
                        setIndex(index)
                    }
                chartList.add(chartItem)
            }
            return chartList
        }

    }

    /**
     * Goes through reload, so it loads the stored years value.
     */
    fun refresh() {
        reload()
    }
}
