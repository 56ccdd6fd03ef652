/*
 * Draws a white price line chart plus a dashed horizontal line at the level of the last price.
 * setData builds both paths in a 0 to 100 space, tracks the scale applied to them in
 * transformMatrix, and fades the view in the first time it gets data. updateTransform rescales the
 * paths in place on each size change, so the matrix must always match the scale the paths
 * currently carry. Empty or null data clears both paths.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import java.util.concurrent.atomic.AtomicBoolean

class MiniLineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var linePath: Path? = null
    private var dashedPath: Path? = null
    private val linePaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1.5f)
        this.isAntiAlias = true
    }
    private val dashPaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1.5f)

        pathEffect = DashPathEffect(
            floatArrayOf(dpToPx(3f), dpToPx(3f)),
            0.0f
        )
    }

    private val invalidateRunnable = object : Runnable {
        override fun run() {
            invalidate()
        }
    }

    private val showRunnable = object : Runnable {
        override fun run() {
            animate().alpha(1f)
        }
    }

    private val ready = AtomicBoolean(false)

    /**
     * The paths are transformed in place, so the old scale is undone through its inverse before
     * the new one is applied. A 200x50 view followed by a 400x100 one gives a step that scales by
     * 2 in both directions. With no size yet, the paths and the matrix are left alone.
     */
    private fun updateTransform() {
        if (this.width > 0 && this.height > 0) {
            val step = Matrix()
            transformMatrix.invert(step)
            transformMatrix.setScale(
                    this.width.toFloat() / 100f,
                    this.height.toFloat() / 100f)
            step.postConcat(transformMatrix)

            linePath?.transform(step)
            dashedPath?.transform(step)
        }
    }

    /**
     * Scale already applied to linePath and dashedPath. It is reset to identity whenever fresh 0
     * to 100 paths are built.
     */
    private val transformMatrix = Matrix()
    var tag: String? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.let {
            linePath?.let {
                canvas.drawPath(it, linePaint)
            }
            dashedPath?.let {
                canvas.drawPath(it, dashPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTransform()
    }

    /**
     * Integer division truncates before the float conversion: index 1 of 4 points gives 100/3 =
     * 33.
     */
    private fun ratioPercent(num: Int, from: Int) : Float {
        return if (from > 0) {
            ((num * 100) / from).toFloat()
        } else {
            0f
        }
    }

    /**
     * The highest price maps to 0 (the top) and the lowest to 100. Flat data sits at 50,
     * mid-height.
     */
    private fun percentOf(value: Double, max: Double, min: Double) : Float {
        if (max == min) {
            return 50f
        }
        return (100 * (max - value) / (max - min)).toFloat()
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                resources.displayMetrics)
    }

    fun setData(data: List<HistoricalPoint>?, tag: String?) {

        // The same tag skips the rebuild. The tag is stored only for non-empty data, and clearing
        // the chart resets it.
        if (this.tag == tag) {
            // A null tag on a new or cleared view also matches here, so such a call draws nothing.
            return
        }

        if (data != null && data.isNotEmpty()) {

            this.tag = tag

            // Only the first build hides the view, so later updates redraw without fading in
            // again.
            if (linePath == null) {
                post {
                    alpha = 0.0f
                    invalidate()
                }
            }

            linePath = Path()
            dashedPath = Path()
            // New paths start unscaled, so the inverse taken in updateTransform must be the
            // identity.
            transformMatrix.reset()

            val maxXCount = data.size

            var maxY = Double.MIN_VALUE
            var minY = Double.MAX_VALUE

            for (item in data) {
                if (item.price > maxY) {
                    maxY = item.price
                }
                if (item.price < minY) {
                    minY = item.price
                }
            }

            for ((i, item) in data.withIndex()) {
                val x = ratioPercent(i, maxXCount - 1)
                val y = percentOf(item.price, maxY, minY)

                // A single point is both first and last, which gives a flat line across the full
                // width.
                if (i == 0) {
                    linePath?.moveTo(0f, y)
                }

                when (i) {
                    // The last point is pinned to x 100 because truncated ratios can fall short,
                    // and its price sets the level of the dashed line.
                    maxXCount - 1 -> {
                        linePath?.lineTo(100f, y)

                        dashedPath?.moveTo(0f, y)
                        dashedPath?.lineTo(100f, y)
                    }
                    else -> {
                        linePath?.lineTo(x, y)
                    }
                }
            }

            updateTransform()

            // This is posted after the alpha reset above, so on the main queue the fade starts
            // from 0.
            post {
                if (alpha != 1f) {
                    animate().alpha(1f)
                }
                invalidate()
            }

        } else {
            // Clearing the tag lets the next call rebuild even if it repeats the previous tag.
            linePath = null
            dashedPath = null
            this.tag = null

            post {
                invalidate()
            }
        }
    }
}
