/*
 * A frame layout that fills itself with a PieChart and places the first other child over the
 * chart's middle area. The chart reports that area through onMiddleReady, and the layout stores
 * it. The stored bounds become the child's size and top-left margins when the chart reports them,
 * when the layout attaches, and when a child is added. The setters pass options and data straight
 * to the chart.
 */
package com.mirovel.android.tebyatirim.uikit.piechart

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class PieChartLayout @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {


    private val pieChart by lazy { PieChart(context) }

    private var middleBounds: RectF? = null

    init {
        pieChart.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(pieChart)

        pieChart.onMiddleReady = {
            middleBounds = it
            updatePieChartPosition()
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updatePieChartPosition()
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        updatePieChartPosition()
    }

    fun setHasLabels(hasLabels: Boolean) {
        pieChart.hasLabels = hasLabels
    }

    fun setIsAnimated(isAnimated: Boolean) {
        pieChart.animated = isAnimated
    }

    fun setPieChartData(items: List<PieChartItem>) {
        pieChart.setData(items)
    }

    private fun updatePieChartPosition() {

        // Until the chart has reported its middle, no call here places anything.
        val middleBounds = middleBounds ?: return

        // Picks the first child that is not the chart. With none, nothing happens until
        // onViewAdded calls this again.
        val middleView = (0 until childCount).map { getChildAt(it) }.firstOrNull { it != pieChart } ?: return

        post {
            val params = LayoutParams(middleBounds.width().toInt(), middleBounds.height().toInt()).apply {
                // Coordinates are truncated. For example, bounds (40.7, 30.2, 160.7, 150.2) give a
                // 120x120 view with margins of 40 and 30.
                setMargins(middleBounds.left.toInt(), middleBounds.top.toInt(), 0, 0)
            }

            middleView.layoutParams = params
        }
    }

}
