/*
 * Configures a LineChart's grids, axis labels, last-value indicator and line style once at
 * construction, then feeds it data either directly or through a ChartPresenter. Historical points
 * and last-price updates go to the presenter, whose results reach the chart only through the
 * private ChartView listener, which sets or appends data. setChartData and addCompareData bypass
 * the presenter. Decimal counts for the Y labels and the indicator are mutable fields read by the
 * label providers, so setDecimals can change formatting after construction.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.core.view.linechart.LineChart
import com.mirovel.android.core.view.linechart.datamodel.ChartData
import com.mirovel.android.core.view.linechart.datamodel.LabelDisplayProvider
import com.mirovel.android.core.view.linechart.helpers.PropertyLabel
import com.mirovel.android.core.view.linechart.helpers.PropertyLastIndicator
import com.mirovel.android.core.view.linechart.helpers.PropertyLine
import com.mirovel.android.tebyatirim.R
import app.ui.helpers.getColorInt
import e.a.a.a.a0.chart.ChartPresenter
import e.a.a.a.a0.chart.ChartView
import app.resources2.date.format.DateFormatter
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import app.resources2.util.DensityUnit
import java.util.concurrent.TimeUnit

class SymbolDetailChart(context: Context, private val lineChart: LineChart) {
    /**
     * Receives data from chartDataManager: a full list replaces the chart's data, and a single
     * ChartData is appended to it.
     */
    private val chartDataListener = object : ChartView {
        override fun showCharts(chartDataList: List<ChartData>) {
            // Gives the range as 24 hours, the same span that setChartData passes as one day.
            lineChart.setData(chartDataList, 24, TimeUnit.HOURS)
        }

        override fun showChart(chartData: ChartData) {
            lineChart.addData(chartData)
        }
    }

    /**
     * Read by the Y-axis and last-indicator providers each time they format, so setDecimals
     * affects later labels without rebuilding the providers.
     */
    private var labelDecimals = 3
    private var indicatorDecimals = 3

    /**
     * Declared after chartDataListener because property initializers run in order; declared
     * earlier, the presenter would be handed a null listener.
     */
    private val chartDataManager = ChartPresenter(chartDataListener)

    init {

        // Small (320dp) phones get one X label and grid line fewer
        val multiplied = if (context.resources.configuration.smallestScreenWidthDp <= 320) 0 else 1

        // Six horizontal grid lines, with every line and the end line transparent, matching the
        // six Y labels set next.
        lineChart.properties()
            .gridY()
            .setNumberOfGrid(6)
            .setColorAll(Color.TRANSPARENT)
            .setColorEnd(Color.TRANSPARENT)
            .setSizeAll(DensityUnit.DP.toPx(context, 1))

        lineChart.properties()
            .labelY()
            .setNumberOfLabels(6)
            .setLabelGravity(PropertyLabel.LabelGravity.END)
            .setLabelPlacement(PropertyLabel.LabelPlacement.OUTSIDE)
            .setLabelAlligment(PropertyLabel.LabelAlligment.CENTER)
            .setLabelDisplayProvider(object : LabelDisplayProvider<Double> {
                // Asserts the value is non-null and takes its decimal count from labelDecimals at
                // call time, not from construction.
                override fun getLabel(value: Double?): String? {
                    val formatter = FNumber.fromDouble(value!!)
                    formatter.setDecimalCount(labelDecimals)
                    return formatter.toString()
                }
            })
            .setMarginDistanceToAxis(DensityUnit.DP.toPx(context, 8).toInt())
            .setTextColor(context.resources.getColor(R.color.greyish_blue))
            .setTextFont(ResourcesCompat.getFont(context, R.font.sfprodisplay_medium))
            .setTextSize(DensityUnit.DP.toPx(context, 12).toInt())
            .setShouldNormalizeData(true)

        // With multiplied, a 320dp-wide phone gets 4 X labels and a 360dp one gets 5. The gridX
        // block uses the same count.
        lineChart.properties()
            .labelX()
            .setNumberOfLabels(4 + (multiplied))
            .setTextColor(context.resources.getColor(R.color.greyish_blue))
            .setTextFont(ResourcesCompat.getFont(context, R.font.sfprodisplay_medium))
            .setTextSize(DensityUnit.DP.toPx(context, 12).toInt())
            .setLabelDisplayProvider(TimeLabelFormatter)
            .setLabelGravity(PropertyLabel.LabelGravity.END)
            .setLabelPlacement(PropertyLabel.LabelPlacement.OUTSIDE)
            .setMarginDistanceToAxis(DensityUnit.DP.toPx(context, 5).toInt())
            .setDrawStart(true)
            .setDrawEnd(true)
            .setEnableStartEndMargin(true)

        // The X grid is configured but turned off, including its start and end lines.
        lineChart.properties()
            .gridX()
            .setColorAll(context.resources.getColor(R.color.colorPrimary))
            .setNumberOfGrid(4 + (multiplied))
            .setDrawEnd(false)
            .setDrawStart(false)
            .setDrawGrid(false)

        // Marker for the latest value, placed at the end side with drawing on the plot disabled.
        // Its label uses indicatorDecimals.
        lineChart.properties()
            .lastIndicator()
            .setBackgroundColor(lineChart.getColorInt(R.color.shamrock_two))
            .setLineColor(lineChart.getColorInt(R.color.shamrock_two))
            .setLabelDisplayProvider(object: LabelDisplayProvider<Double> {
                override fun getLabel(value: Double?): String? {
                    val formatter = FNumber.fromDouble(value!!)
                    formatter.setDecimalCount(indicatorDecimals)
                    return formatter.toString()
                }
            })
            .setLabelTextSize(
                DensityUnit.DP
                    .toPx(context, 12)
                    .toInt()
            )
            .setLabelPaddingVertical(
                DensityUnit.DP
                    .toPx(context, 3)
                    .toInt()
            )
            .setLabelPaddingHorizontal(
                DensityUnit.DP
                    .toPx(context, 2)
                    .toInt()
            )
            .setLabelTypeface(
                ResourcesCompat
                    .getFont(context, R.font.sfprodisplay_medium)
            )
            .setLineStrokeWidth(
                DensityUnit.DP
                    .toPx(context, 1)
                    .toInt()
            )
            .setIndicatorGravity(PropertyLastIndicator.IndicatorGravity.END)
            .setShowLabel(true)
            .setDraw(true)
            .setDrawOnPlot(false)

        // Main series is a 2dp line with a transparent fill, so no area under it is coloured.
        lineChart.properties()
            .line()
            .setLineColor(
                ContextCompat.getColor(
                    context,
                    R.color.bluegrey
                )
            )
            .setLineSize(DensityUnit.DP.toPx(context, 2).toInt())
            .setFillColor(Color.TRANSPARENT)
    }

    /**
     * Replaces the default TimeLabelFormatter for X labels; each label value reaches the function
     * as a Long.
     */
    fun setDateProvider(dateProvider: Function1<Long, String>) {
        lineChart.properties().labelX().setLabelDisplayProvider(FunctionLabelProvider(dateProvider))
    }


    /**
     * Hands raw points to the presenter; the chart changes only when it calls back into
     * chartDataListener.
     */
    fun setGraphData(symbolGraphDataList: List<HistoricalPoint>) {
        chartDataManager.showSymbolCharts(symbolGraphDataList)
    }

    /**
     * Skips prices that parse to zero or below. The first symbolDetailDataList entry's subTitle is
     * sent along, so that list must not be empty.
     */
    fun updateLastPrice(symbolDetail: SymbolDetail) {
        val lastPrice = symbolDetail.lastPrice
        if (FNumber.parse(lastPrice).value() > 0) {
            chartDataManager.showParsedChart(
                lastPrice,
                symbolDetail.symbolDetailDataList[0].subTitle
            )
        }
    }

    fun setChartData(charData: List<ChartData>) {
        lineChart.setData(charData, 1, TimeUnit.DAYS)
    }

    /**
     * Adds an extra series under tag with its own line style, passed straight to the chart.
     */
    fun addCompareData(tag: String, propertyLine: PropertyLine, chartDataList: List<ChartData>) {
        lineChart.addCompareData(tag, propertyLine, chartDataList)
    }

    /**
     * Returns this so it can chain after construction, e.g. SymbolDetailChart(ctx,
     * chart).setDecimals(2, 4).
     */
    fun setDecimals(labelDecimals: Int, indicatorDecimals: Int): SymbolDetailChart {
        this.labelDecimals = labelDecimals
        this.indicatorDecimals = indicatorDecimals
        return this
    }

    /**
     * Default X-axis provider set in init. It needs a non-null value and reads it as a timestamp
     * for FDate.
     */
    internal object TimeLabelFormatter : LabelDisplayProvider<Long> {
        override fun getLabel(value: Long?): String {
            return DateFormatter.format(
                FDate.of(value!!),
                ""
            )
        }
    }
}
