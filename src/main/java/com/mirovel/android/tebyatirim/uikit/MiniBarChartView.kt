/*
 * Draws a filled bar chart of the volume field of a list of points, one bar per point, in the
 * theme's bar color. setData builds the bars once into a path laid out in a fixed 1000 by 1000
 * space. updateScaledPath keeps a copy stretched to the current view size and is called from both
 * setData and onSizeChanged. onDraw paints the scaled copy when there is one and the unscaled path
 * otherwise, and only once the ready flag is set. refresh recolors the paint when the theme
 * changes but does not invalidate the view.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper
import app.resources2.logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

class MiniBarChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle), ThemedView {

    /**
     * Bars in the fixed 1000-unit space. It stays null until setData receives at least two points,
     * and is never rebuilt after that.
     */
    private var barPath: Path? = null
    /**
     * Copy of barPath scaled to the view; it stays null while the view has no size.
     */
    private var scaledBarPath: Path? = null

    private val barPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        strokeWidth = dpToPx(1.5f)
        this.isAntiAlias = true

        color = if (ThemeManager.isDark()) {
            ContextCompat.getColor(context, R.color.charcoal_grey)
        } else {
            ContextCompat.getColor(context, R.color.beige)
        }
    }

    private val invalidateRunnable = object : Runnable {
        override fun run() {
            invalidate()
        }
    }
    /**
     * False while setData is building the path, so onDraw skips partial output. It is set to true
     * only after the path and its scaled copy exist.
     */
    private val ready = AtomicBoolean(false)

    /**
     * Side length of the square space the bars are built in; scaling divides the view size by it.
     */
    private val maxValue = 1000f

    override val themeAttributes = ThemedViewHelper(this@MiniBarChartView, isInEditMode)

    init {
        themeAttributes.applyAttributes(attrs)
    }

    private fun updateScaledPath() {
        barPath ?: return // nothing to scale before setData built the path
        if (width > 0 && height > 0) {
            // A copy is scaled so that barPath keeps its 1000-unit coordinates and can be scaled
            // again on every size change. For example, a 300x100 view scales x by 0.3 and y by
            // 0.1.
            scaledBarPath = Path(barPath).apply {
                val matrix = Matrix()
                matrix.setScale(
                    width.toFloat() / maxValue,
                    height.toFloat() / maxValue
                )
                this?.transform(matrix)
            }
        }
    }

    override fun refresh() {
        barPaint.color = if (ThemeManager.isDark()) {
            ContextCompat.getColor(context, R.color.charcoal_grey)
        } else {
            ContextCompat.getColor(context, R.color.beige)
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.let {
            if (ready.get()) {
                scaledBarPath?.let {
                    canvas.drawPath(it, barPaint)
                } ?: let {
                    // Before the first size change, the unscaled path is drawn in raw 1000-unit
                    // coordinates.
                    barPath?.let {
                        canvas.drawPath(it, barPaint)
                    }
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateScaledPath()
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics)
    }

    fun setData(data: List<HistoricalPoint>) {
        // Only the first call with two or more points builds anything; later calls and shorter
        // lists are ignored.
        if (barPath == null && data.size > 1) {

            ready.set(false)

            barPath = Path()

            val bsc = 3
            val gsc = 1
            // Each bar takes 3 units and each gap 1, so n bars and n-1 gaps fill 1000 exactly. For
            // 4 points, unit is 1000/15 (about 66.7), giving bars 200 wide and gaps 66.7 wide.
            val unit: Float = (maxValue / ((bsc * data.size) + ((data.size - 1) * gsc)))
            val bar = bsc * unit
            val gap = gsc * unit

            var sx = 0f

            val maxXCount = data.size
            var maxY = Double.MIN_VALUE
            var minY = Double.MAX_VALUE

            for (item in data) {
                if (item.volume > maxY) {
                    maxY = item.volume
                }
                if (item.volume < minY) {
                    minY = item.volume
                }
            }

            Logger.debug("MiniBarGraphView", "${bar} / ${gap} / ${maxXCount}")

            for ((i, point) in data.withIndex()) {

                val item = point

                val baseY = maxValue
                val y = scaleValue(baseY, item.volume, maxY, minY)

                val lex = sx
                // The last bar's right edge is pinned to 1000, so accumulated float error cannot
                // leave a gap or overshoot at the right edge.
                val x = when (i) {
                    maxXCount - 1 -> {
                        baseY
                    }
                    else -> {
                        sx + bar
                    }
                }

                // Each bar is a closed rectangle from the baseline at y 1000 up to y. It starts
                // where the previous bar ended plus the gap.
                barPath?.moveTo(lex, baseY)
                barPath?.lineTo(lex, y)
                barPath?.lineTo(x, y)
                barPath?.lineTo(x, baseY)
                barPath?.lineTo(lex, baseY)

                sx = x
                sx += gap

                Logger.verbose("MiniBarGraphView", "${i} -- ${lex} - ${x} - ${y}")
            }

            updateScaledPath()

            ready.set(true)

            // Removing first keeps at most one pending redraw. With no handler, as when the view
            // is detached, nothing is posted.
            handler?.removeCallbacks(invalidateRunnable)
            handler?.post(invalidateRunnable)
        }
    }

    /**
     * Height is taken relative to max alone, and min is unused. With max 200 and value 50, y is
     * 1000*150/200 = 750, so the bar spans 750 to 1000, a quarter of the height. A value of 0
     * gives no bar.
     */
    private fun scaleValue(scale: Float, value: Double, max: Double, min: Double) : Float {
        return (scale * (max - value) / max).toFloat()
    }
}
