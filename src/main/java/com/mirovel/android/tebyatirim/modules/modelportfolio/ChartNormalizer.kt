/*
 * Rescales model portfolio values onto the BIST100 index's value range so both series can share
 * one chart. It works as an RxJava Function: the portfolio points are fixed at construction, and
 * the index points arrive as the mapped value. It returns a pair with the rescaled portfolio list
 * first and the indexed index list second.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.view.linechart.datamodel.ChartData
import io.reactivex.functions.Function

/**
 * Model portföy değerlerini BIST100 değer aralığına taşıyarak iki grafiğin aynı ölçekte
 * gösterilebilmesini sağlar. Her iki listedeki elemanlara sırasıyla index verilir.
 */
class ChartNormalizer(private val portfolioChartDataList: List<ChartData>) :
    Function<List<HistoricalPoint>, Pair<List<ChartData>, List<ChartData>>> {

    /**
     * Each output point gets its position in its own list as its index. The portfolio points keep
     * their original dates.
     */
    override fun apply(normalizedBistChartDataList: List<HistoricalPoint>): Pair<List<ChartData>, List<ChartData>> {
        val tempChartList = ArrayList<ChartData>()
        val historicalPoints = ArrayList<ChartData>()

        // Convert the index points into chart data with sequential indices.
        normalizedBistChartDataList.forEachIndexed { index, historicalPoint ->
            historicalPoints.add(ChartData.create(historicalPoint.price, historicalPoint.date.millis).apply {
                setIndex(index)
            })
        }

        // On an empty list these null-safe max and min lookups give null, which forces the
        // fallbacks below.
        val maxMPValue = portfolioChartDataList.maxBy { it.value }?.value
        val minMPValue = portfolioChartDataList.minBy { it.value }?.value
        val maxBistValue = historicalPoints.maxBy { it.value }?.value
        val minBistValue = historicalPoints.minBy { it.value }?.value

        // The ratio of the portfolio's range to the index's range, for example (200 - 100) / (1500
        // - 1000) = 0.2. A flat series or an empty list falls back to 1.0, so values are only
        // shifted, not scaled.
        val ratio = if (maxMPValue != null && maxBistValue != null && minMPValue != null && minBistValue != null &&
            maxMPValue != minMPValue && maxBistValue != minBistValue) {
            (maxMPValue - minMPValue) / (maxBistValue - minBistValue)
        } else {
            1.0
        }

        // The formula reduces to maxBist - (maxMP - v) / ratio, so the portfolio maximum lands on
        // the index maximum and the minimum on the index minimum. With the ratio of 0.2, v = 150
        // gives 1500 - 50 / 0.2 = 1250.
        portfolioChartDataList.forEachIndexed { index, _ ->
            val chartDataX = if (maxMPValue != null && maxBistValue != null) {
                ((maxBistValue * ratio) - (maxMPValue - portfolioChartDataList[index].value)) / ratio
            } else {
                // This branch is reached only when the index list is empty and the portfolio list
                // is not; every point then gets the value 1.0.
                1.0
            }

            val tempItem = ChartData.create(chartDataX,
                portfolioChartDataList[index].date)
                .apply { setIndex(index) }
            tempChartList.add(tempItem)
        }
        // The portfolio list comes first and the index list second; the presenter relies on this
        // order.
        return Pair(tempChartList, historicalPoints)
    }
}
