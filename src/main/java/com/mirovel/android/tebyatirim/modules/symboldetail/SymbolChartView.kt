/*
 * A FrameLayout that shows a symbol's price history and switches among loading, message, error and
 * graph states. A lazily created SymbolGraphPresenter drives it through the SymbolGraphView
 * callbacks, and a SymbolDetailChart wraps the LineChart to handle its data, decimals and last
 * price. Callers pass in history and detail updates directly. showGraph shows both charts, then
 * after a delay aligns the mini bar chart with the line chart's plot area and fades it in.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.storage.bindView
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.core.view.linechart.LineChart
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.MiniBarChartView

class SymbolChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), SymbolGraphView {

    init {
        // Puts the chart layout's children into this FrameLayout; the bindings below look those
        // children up by these ids.
        View.inflate(context, R.layout.layout_symbol_detail_chart, this)
    }

    private val progressBarChart by bindView<ProgressBar>(R.id.layoutSymbolDetailChart_progressBar)
    private val linearLayoutChartMessageContainer by bindView<LinearLayout>(R.id.layoutSymbolDetailChart_linearLayout_messageContainer)
    private val textViewChartMessageText by bindView<TextView>(R.id.layoutSymbolDetailChart_textView_messageText)
    private val textViewChartMessageButton: TextView by bindView(R.id.layoutSymbolDetailChart_textView_messageButton)
    private val lineChart by bindView<LineChart>(R.id.layoutSymbolDetailChart_lineChart)
    private val miniBarChartView by bindView<MiniBarChartView>(R.id.layoutSymbolDetailChart_miniBarChartView)
    /**
     * Built on first use; it is only needed for detail updates and for the retry button.
     */
    private val symbolChartPresenter: SymbolGraphPresenter by lazy { SymbolGraphPresenter(this) }

    private val lineChartManager by lazy { SymbolDetailChart(context, lineChart) }

    fun setDateProvider(dateProvider: (timeStamp: Long) -> String) {
        lineChartManager.setDateProvider(dateProvider)
    }

    /**
     * Does nothing unless both arguments are non-null. Decimals and last price are set before the
     * graph data is drawn.
     */
    fun showGraphWithDetail(list: List<HistoricalPoint>?, detail: SymbolDetail?) {
        if (list != null && detail != null) {
            // The same digit count is passed for both decimal settings.
            lineChartManager.setDecimals(detail.digitCount, detail.digitCount)
            lineChartManager.updateLastPrice(detail)
            showGraph(list)
        }
    }

    /**
     * Unlike setSymbolDetail, this also passes the detail on to the presenter.
     */
    fun updateSymbolDetail(symbolDetail: SymbolDetail) {
        lineChartManager.setDecimals(symbolDetail.digitCount, symbolDetail.digitCount)
        lineChartManager.updateLastPrice(symbolDetail)
        symbolChartPresenter.showSymbolDetail(symbolDetail)
    }

    fun hideMiniBarChart() {
        miniBarChartView.setGone()
    }

    fun setSymbolDetail(symbolDetail: SymbolDetail) {
        lineChartManager.updateLastPrice(symbolDetail)
    }

    fun hideProgressBar() {
        progressBarChart.setGone()
    }

    override fun showLoading() {
        progressBarChart.setVisible()
        // Alpha is reset because showGraph only fades the progress bar to 0 and leaves it visible.
        // Without the reset, a later loading state would stay transparent.
        progressBarChart.alpha = 1f
        linearLayoutChartMessageContainer.setGone()
        lineChart.setGone()
        miniBarChartView.setGone()
    }

    override fun showEmptyMessage(message: String) {
        progressBarChart.setGone()
        linearLayoutChartMessageContainer.setVisible()
        // Reset for the same reason: showGraph fades this container out without hiding it.
        linearLayoutChartMessageContainer.alpha = 1f
        textViewChartMessageText.setVisible()
        textViewChartMessageText.text = message
        textViewChartMessageButton.setGone()
        lineChart.setGone()
        miniBarChartView.setGone()
    }

    override fun showError(message: String) {
        progressBarChart.setGone()
        linearLayoutChartMessageContainer.setVisible()
        linearLayoutChartMessageContainer.alpha = 1f
        textViewChartMessageText.setVisible()
        textViewChartMessageText.text = message
        textViewChartMessageButton.setVisible()
        // The listener is set again on each error. A tap asks the presenter to load the data
        // again.
        textViewChartMessageButton.setOnClickListener { symbolChartPresenter.refresh() }
        lineChart.setGone()
        miniBarChartView.setGone()
    }

    override fun showGraph(graphData: List<HistoricalPoint>) {
        lineChartManager.setGraphData(graphData)
        miniBarChartView.setData(graphData)
        // Starts transparent so it can fade in once it has been aligned.
        miniBarChartView.alpha = 0f
        lineChart.setVisible()
        miniBarChartView.setVisible()
        // The plot rectangles are read 300 ms after the charts are made visible, not right away.
        postDelayed({
            // Align the mini bar chart with the line chart's plot area
            val lp = miniBarChartView.layoutParams as? FrameLayout.LayoutParams
            if (lp != null) {
                // Each margin is the container edge minus the plot edge. For example, a container
                // right of 1080 and a plot right of 1000 give a rightMargin of 80. A null helper
                // or rectangle counts as 0 for that term.
                lp.rightMargin = ((lineChart.helpers()?.plotArea()?.rectContainer?.right
                        ?: 0f) - (lineChart.helpers()?.plotArea()?.rectPlot?.right ?: 0f)).toInt()
                lp.bottomMargin = ((lineChart.helpers()?.plotArea()?.rectContainer?.bottom
                        ?: 0f) - (lineChart.helpers()?.plotArea()?.rectPlot?.bottom ?: 0f)).toInt()
                miniBarChartView.layoutParams = lp
            }

            // Both views fade to alpha 0 but stay visible. This is why the other states set alpha
            // back to 1.
            progressBarChart.animate().alpha(0f).setDuration(200)
            linearLayoutChartMessageContainer.animate().alpha(0f).setDuration(200)
            miniBarChartView.animate().alpha(1f).setDuration(200)

        }, 300)
    }
}
