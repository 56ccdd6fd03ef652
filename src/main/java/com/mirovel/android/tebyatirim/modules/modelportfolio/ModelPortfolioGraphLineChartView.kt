/*
 * A FrameLayout that acts as the ModelPortfolioView for a presenter it builds on first use and
 * draws a model portfolio's return and value series on one line chart. Callers set the year and
 * call refresh. The presenter answers through showReturnChart, showValueChart, showEmptyState or
 * showError. The return series becomes the main chart data and is styled here. The value series is
 * added later as a named compare line. Empty and error states hide the chart and show a message,
 * and the error state adds a retry button.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import android.content.Context
import android.graphics.DashPathEffect
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.convertDPtoPX
import app.ui.helpers.getColorInt
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.view.linechart.LineChart
import com.mirovel.android.core.view.linechart.datamodel.ChartData
import com.mirovel.android.core.view.linechart.helpers.PropertyLine
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailChart as LineChartManager
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

internal class ModelPortfolioGraphLineChartView
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), ModelPortfolioView {

    private val progressBarChart: ProgressBar by bindView(R.id.layoutModelPortfolioGraphView_progressBar)

    private val linearLayoutChartMessageContainer: LinearLayout by bindView(R.id.layoutModelPortfolioGraphView_linearLayout_messageContainer)

    private val textViewChartMessageText: TextView by bindView(R.id.layoutModelPortfolioGraphView_textView_messageText)

    private val textViewChartMessageButton: TextView by bindView(R.id.layoutModelPortfolioGraphView_textView_messageButton)

    private val lineChart: LineChart by bindView(R.id.layoutModelPortfolioGraphView_lineChart)

    // Built on first access, with this view passed as the viewable; it first comes into being when
    // setYear, refresh or the retry button touches it.
    private val presenter: ModelPortfolioPresenter by lazy {
        ModelPortfolioComponentImpl.builder()
                .setViewable(this)
                .appComponent(ServiceLocator.component)
                .build()
                .get()
    }

    // Created on first use, which comes after init has inflated the layout that lineChart is bound
    // from.
    private val lineChartManager: LineChartManager by lazy { LineChartManager(context, lineChart) }

    init {
        // Inflates into this view, so the bound children exist before any setter or show method
        // runs.
        inflate(context, R.layout.layout_model_portfolio_graph_line_chat_view, this)
    }

    fun setYear(year: Int) {
        presenter.years = year
    }

    fun refresh() {
        presenter.reload()
    }

    // Shows the message with no retry button and hides both the progress bar and the chart.
    override fun showEmptyState(message: String) {
        progressBarChart.setGone()
        linearLayoutChartMessageContainer.setVisible()
        textViewChartMessageText.setVisible()
        textViewChartMessageText.text = message
        textViewChartMessageButton.setGone()
        lineChart.setGone()
    }

    override fun showError(message: String) {
        progressBarChart.setGone()
        linearLayoutChartMessageContainer.setVisible()
        textViewChartMessageText.setVisible()
        textViewChartMessageText.text = message
        textViewChartMessageButton.setVisible()
        // Retry calls presenter.refresh, while the public refresh method of this view calls
        // presenter.reload.
        textViewChartMessageButton.setOnClickListener { presenter.refresh() }
        lineChart.setGone()
    }

    override fun showReturnChart(bistChartDataList: List<ChartData>) {
        lineChartManager.setChartData(bistChartDataList)
        lineChartManager.setDecimals(0, 3)
        lineChart.properties().line().setShowAllData(true)
        // Grid color follows the theme: slate_five in dark mode, beige otherwise.
        lineChart.properties().gridY().setColorAll(context.resources.getColor(if (ThemeManager.isDark()) R.color.slate_five else R.color.beige)).setDrawGrid(true)
        // Dashes 3dp long with 1dp gaps, converted to pixels, starting at phase 0.
        lineChart.properties().gridY().setPathEffectAll(DashPathEffect(floatArrayOf(convertDPtoPX(3.0f), convertDPtoPX(1.0f)), 0f))
        // The last-value indicator is fully suppressed: no label, a transparent background, and no
        // drawing on or off the plot.
        lineChart.properties().lastIndicator().setShowLabel(false).setBackgroundColor(lineChart.getColorInt(R.color.transparent))
        lineChart.properties().lastIndicator().setDraw(false).setDrawOnPlot(false)
        lineChart.properties().labelY().setNumberOfLabels(5)
        lineChart.setVisible()
        // After 300 ms the progress bar and message container fade to alpha 0 over 200 ms; they
        // are faded, not set gone, so they keep their place in the layout.
        postDelayed({
            progressBarChart.animate()
                    .alpha(0f)
                    .setDuration(200)
            linearLayoutChartMessageContainer.animate()
                    .alpha(0f)
                    .setDuration(200)
        }, 300L)
    }

    override fun showValueChart(portfolioChartDataList: List<ChartData>) {
        postDelayed({
            // The whole step runs inside the 300 ms delay, unlike showReturnChart. The series is
            // added as a compare line under the key "PortfolioChar" in shamrock, and then the same
            // fade as in showReturnChart runs.
            lineChartManager.addCompareData("PortfolioChar", PropertyLine.create(context, resources.getColor(R.color.shamrock), 7), portfolioChartDataList)
            lineChart.setVisible()
            progressBarChart.animate()
                    .alpha(0f)
                    .setDuration(200)
            linearLayoutChartMessageContainer.animate()
                    .alpha(0f)
                    .setDuration(200)
        }, 300L)
    }
}
