/*
 * Draws a bar chart in which each ModelPortfolioComparisonItem gets one horizontal slot. The slot
 * holds a customerProfit bar, green or red by sign, and a modelPortfolioProfit bar filled with
 * transparentPaint, over dashed horizontal grid lines with value labels at the right and a month
 * label under each slot. setData collects the items and their extreme values, computeAxisScale
 * turns those into tick values and label sizes, and computeLayout turns the tick range and view
 * size into pixel scale, zero line and slot widths. onDraw reads this shared state through
 * drawGridLines and drawBars, so computeAxisScale has to run before computeLayout, as setData
 * does.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources2.model.number.FNumber
import app.resources2.util.DensityUnit
import app.ui.helpers.convertDPtoPX
import app.ui.helpers.convertSPtoPX
import app.ui.helpers.toFDate
import app.ui.helpers.getMonthName
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.modelportfolio.ModelPortfolioComparisonItem
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Implements ThemedView so the theme machinery can call refresh; themeAttributes hands it the
 * helper created at construction.
 */
class PortfolioComparisonChartView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ThemedView {

    /**
     * Holds the elements of the last list passed to setData, in order; an item's index decides its
     * slot position from the left.
     */
    private val items: MutableList<ModelPortfolioComparisonItem> = mutableListOf()
    /**
     * Both start at zero and only widen in setData, so the extremes always include zero:
     * all-positive data keeps minValue at 0.0 and all-negative data keeps maxValue at 0.0.
     */
    private var minValue = 0.0
    private var maxValue = 0.0
    /**
     * Has no ticks until computeAxisScale runs; onDraw skips drawing while values is empty.
     */
    private var axisScale = AxisScale(mutableListOf(), 0.0, 0.0)
    private var barWidth = 0f
    private var slotWidth = 0f

    var rowStep = 0.0

    private var pixelsPerUnit = 0.0

    private var zeroLineY: Double = 0.0

    private var transparentColor = Color.parseColor("#00000000")
    private var positiveColor = Color.parseColor("#FF00b855")
    private var negativeColor = Color.parseColor("#FFff1500")
    private var labelColor = Color.parseColor("#FF7ea5bb")
    private var darkGridColor = Color.parseColor("#FF3a4f59")
    private var lightGridColor = Color.parseColor("#FFcccbc2")

    /**
     * Each dp setter converts the new value with DensityUnit.DP.toPx and stores it in its px twin;
     * the new size only reaches the bar geometry on the next computeLayout.
     */
    var periodGapDp = 8
        set(value) {
            periodGapPx = DensityUnit.DP.toPx(context, value)
            field = value
        }
    var periodGapPx = DensityUnit.DP.toPx(context, periodGapDp)

    var barGapDp = 2
        set(value) {
            barGapPx = DensityUnit.DP.toPx(context, value)
            field = value
        }

    var barGapPx = DensityUnit.DP.toPx(context, barGapDp)

    var labelWidthDp = 30
        set(value) {
            labelWidthPx = DensityUnit.DP.toPx(context, value)
            field = value
        }
    var labelWidthPx = DensityUnit.DP.toPx(context, labelWidthDp)

    var labelMarginDp = 5
        set(value) {
            labelMarginPx = DensityUnit.DP.toPx(context, value)
            field = value
        }
    var labelMarginPx = DensityUnit.DP.toPx(context, labelMarginDp)

    var axisLineHeightDp = 2
        set(value) {
            axisLineHeightPx = DensityUnit.DP.toPx(context, value)
            field = value
        }
    var axisLineHeightPx = DensityUnit.DP.toPx(context, axisLineHeightDp)

    var bottomLabelsHeightDp = 23
        set(value) {
            bottomLabelsHeightPx = DensityUnit.DP.toPx(context, value)
            field = value
        }
    var bottomLabelsHeightPx = DensityUnit.DP.toPx(context, bottomLabelsHeightDp)

    private val themeHelper = ThemedViewHelper(this, isInEditMode)

    override val themeAttributes: ThemedViewHelper get() = themeHelper

    /**
     * The starting colour is chosen by ThemeManager.isLight at construction, and refresh later
     * replaces it with resource colours; the dash effect draws 5 px on, 10 px off.
     */
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = if (ThemeManager.isLight()) lightGridColor else darkGridColor
        pathEffect = DashPathEffect(floatArrayOf(5.0f, 10.0f), 0f)
        style = Paint.Style.STROKE
        strokeWidth = this@PortfolioComparisonChartView.convertDPtoPX(1f)
        isAntiAlias = true
    }

    private val centerLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = labelColor
        isAntiAlias = true
        textSize = this@PortfolioComparisonChartView.convertSPtoPX(12f)
        typeface = ResourcesCompat.getFont(context, R.font.sfpro_regular)
        textAlign = Paint.Align.CENTER
    }

    private val rightLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = labelColor
        isAntiAlias = true
        textSize = this@PortfolioComparisonChartView.convertSPtoPX(12f)
        typeface = ResourcesCompat.getFont(context, R.font.sfpro_regular)
        textAlign = Paint.Align.RIGHT
    }

    private val positivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = positiveColor
        style = Paint.Style.FILL
        strokeWidth = this@PortfolioComparisonChartView.convertDPtoPX(1f)
        isAntiAlias = true
    }

    private val negativePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = negativeColor
        style = Paint.Style.FILL
        strokeWidth = this@PortfolioComparisonChartView.convertDPtoPX(1f)
        isAntiAlias = true
    }

    private val transparentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = transparentColor
        style = Paint.Style.FILL
        strokeWidth = this@PortfolioComparisonChartView.convertDPtoPX(1f)
        isAntiAlias = true
    }

    /**
     * The items are copied into items, so later changes to the caller's list don't reach the chart
     * until setData is called again.
     */
    fun setData(result: List<ModelPortfolioComparisonItem>) {
        items.clear()
        items.addAll(result)

        // Reset to zero rather than to the first item, which pins zero inside the range; e.g.
        // profits 3 and 5 give minValue 0.0 and maxValue 5.0.
        minValue = 0.0
        maxValue = 0.0

        result.forEach {
            val newMin = min(it.customerProfit, it.modelPortfolioProfit)
            if (newMin < minValue) minValue = newMin
            val newMax = max(it.customerProfit, it.modelPortfolioProfit)
            if (newMax > maxValue) maxValue = newMax
        }

        // Axis first, then layout, because computeLayout divides by the axis range and looks up
        // the zero tick.
        computeAxisScale()
        computeLayout()
        invalidate()
    }

    /**
     * Called on theme change; sets the grid colour from R.color.beige in light theme or
     * R.color.slate_five in dark, and leaves the other paints as they are.
     */
    override fun refresh() {
        super.refresh()
        if (ThemeManager.isLight()) {
            gridPaint.color = ContextCompat.getColor(context, R.color.beige)
        }
        if (ThemeManager.isDark()) {
            gridPaint.color = ContextCompat.getColor(context, R.color.slate_five)
        }
        invalidate()
    }

    /**
     * Axis ticks don't depend on size, so only the layout is recomputed here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computeLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas ?: return

        // These guards also cover the state before setData, where computeLayout has divided by a
        // zero axis range.
        if (items.isEmpty()) return
        if (axisScale.values.isEmpty()) return
        if ((width <= 0) || (height <= 0)) return

        drawGridLines(canvas)
        drawBars(canvas)
    }

    /**
     * Geometry comes from the view's current width and height, and is recomputed from setData
     * and whenever the view's size changes.
     */
    private fun computeLayout() {
        // Pixels per value unit over the plot height, which is the view height minus two label
        // heights and the label margin. Example: height 460, labelHeight 20 and margin 10 give 410
        // px; an axis from -10 to 20 then gives about 13.67 px per unit.
        pixelsPerUnit =
                (height - 2.0 * axisScale.labelHeight - labelMarginPx) / (axisScale.max - axisScale.min)

        // Ticks ascend while rows are drawn from the top, so the zero tick at index i sits n − 1 −
        // i rows down. With values [-10, 0, 10, 20], i is 1 and n is 4, giving 2/3 of 410 px plus
        // half of labelHeight 20, that is about 283.3 px.
        zeroLineY = (axisScale.values.size.toDouble() - axisScale.values.indexOf(0.0) - 1) /
                (axisScale.values.size - 1) * (height - 2.0 * axisScale.labelHeight - labelMarginPx) + axisScale.labelHeight / 2.0

        // The plot width leaves room at the right for the widest axis label and the margin.
        val graphSpaceWidth = width.toFloat() - axisScale.labelWidth.toFloat() - labelMarginPx

        slotWidth = graphSpaceWidth / items.size

        // Slot layout from the left: periodGapPx, customer bar, barGapPx, model bar, periodGapPx.
        // With a 100 px slot, a 16 px period gap and a 4 px bar gap, 64 px remain and each bar is
        // 32 px wide.
        val paintedWidth = slotWidth - (2 * periodGapPx + barGapPx)

        barWidth = paintedWidth / 2
    }

    /**
     * A value v maps to y = (axis max − v) · pixelsPerUnit + labelHeight/2, the same mapping that
     * puts zeroLineY at the zero tick, so every bar runs from its value to the zero line; e.g. v =
     * 10 on the axis above lands at about 146.7 px.
     */
    fun drawBars(canvas: Canvas) {
        items.forEachIndexed { index, item ->
            when {
                // In the positive case v is the top and the zero line the bottom; otherwise the
                // zero line is the top, which keeps the rectangle's top above its bottom. A value
                // of exactly 0 falls to the else branch and gives a zero-height rectangle.
                item.modelPortfolioProfit > 0 -> {
                    // The model bar starts after the leading gap, the customer bar and the bar
                    // gap.
                    var left = (index * slotWidth) + periodGapPx + barWidth + barGapPx
                    var right = left + barWidth
                    var top =
                            (((axisScale.max - item.modelPortfolioProfit) * pixelsPerUnit) + (axisScale.labelHeight.toFloat() / 2)).toFloat()
                    var bottom = zeroLineY.toFloat()
                    canvas.drawRect(left, top, right, bottom, transparentPaint)
                }
                else -> {
                    var left = (index * slotWidth) + periodGapPx + barWidth + barGapPx
                    var right = left + barWidth
                    var top = zeroLineY.toFloat()
                    var bottom =
                            (((axisScale.max - item.modelPortfolioProfit) * pixelsPerUnit) + (axisScale.labelHeight.toFloat() / 2)).toFloat()
                    canvas.drawRect(left, top, right, bottom, transparentPaint)
                }
            }

            when {
                // The customer bar sits first in the slot and takes its paint from the sign:
                // positivePaint above zero, negativePaint at or below it.
                item.customerProfit > 0 -> {
                    var left = (index * slotWidth) + periodGapPx
                    var right = left + barWidth
                    var top =
                            (((axisScale.max - item.customerProfit) * pixelsPerUnit) + (axisScale.labelHeight.toFloat() / 2)).toFloat()
                    var bottom = zeroLineY.toFloat()
                    canvas.drawRect(left, top, right, bottom, positivePaint)
                }
                else -> {
                    var left = (index * slotWidth) + periodGapPx
                    var right = left + barWidth
                    var top = zeroLineY.toFloat()
                    var bottom =
                            (((axisScale.max - item.customerProfit) * pixelsPerUnit) + (axisScale.labelHeight.toFloat() / 2)).toFloat()
                    canvas.drawRect(left, top, right, bottom, negativePaint)
                }
            }

            // The month name of the period is centred on the slot, with its baseline one label
            // height above the bottom edge and then moved down by labelMarginPx.
            canvas.drawText(
                    item.period.getMonthName(),
                    index * slotWidth + slotWidth / 2,
                    height.toFloat() - axisScale.labelHeight.toFloat() + labelMarginPx,
                    centerLabelPaint
            )
        }
    }

    /**
     * Draws one dashed row per tick, largest tick on top, using the same plot height and
     * half-label offset as computeLayout, so rows line up with zeroLineY and with bar ends.
     */
    fun drawGridLines(canvas: Canvas) {

        val graphY = canvas.height.toDouble() - 2.0 * axisScale.labelHeight - labelMarginPx

        // Rows are spaced evenly, n − 1 strides in all, matching ticks that are spaced evenly by
        // the grain.
        val rowStride = (graphY / (axisScale.values.size - 1)).toFloat()

        (1..axisScale.values.size).forEach {

            val rowLeft = 0f
            // it runs from 1 to n, so (it − 1) puts the first row at the top offset of
            // labelHeight/2.
            val rowTop = (it - 1) * rowStride + axisScale.labelHeight.toFloat() / 2
            val rowRight = (canvas.width - axisScale.labelWidth - labelMarginPx).toFloat()
            val rowBottom = (it - 1) * rowStride + axisScale.labelHeight.toFloat() / 2

            val gridLinePath = Path().apply {
                moveTo(rowLeft, rowTop)
                lineTo(rowRight, rowBottom)
            }

            canvas.drawPath(gridLinePath, gridPaint)

            val xLabel = canvas.width.toFloat()
            // The label baseline is half a label height below its grid line, which roughly centres
            // the text on the line; with textAlign RIGHT at canvas.width the text ends at the
            // right edge.
            val yLabel = (it - 1) * rowStride + axisScale.labelHeight.toFloat()
            // values[n − it] reads the ticks from the largest down, so with [-10, 0, 10, 20] the
            // top row is labelled 20.
            canvas.drawText(
                    FNumber.create(axisScale.values[axisScale.values.size - it]).addZeros(false).toString(),
                    xLabel,
                    yLabel,
                    rightLabelPaint
            )
        }

    }

    /**
     * Returns multiples of step, starting from the one nearest range.start and ending at the last
     * one not above range.endInclusive; the sequence is lazy and is walked by toList in
     * computeAxisScale.
     */
    private fun generateTicks(
            range: ClosedFloatingPointRange<Double>,
            step: Double
    ): Iterable<Double> {
        require(!range.start.isInfinite() && !range.start.isNaN())
        require(!range.endInclusive.isInfinite() && !range.endInclusive.isNaN())
        require(step > 0.0) { "Step must be positive, was: $step." }
        // Rounding the start to a whole index makes every tick an integer multiple of step, so
        // index 0 yields exactly 0.0, which computeLayout finds with indexOf.
        val firstIndex = Math.round(range.start / step)
        return generateSequence(firstIndex) { previous ->
            if (previous * step == Double.POSITIVE_INFINITY) return@generateSequence null
            val next = previous + 1
            // Example: range -10..20 with step 10 yields indices -1, 0, 1 and 2; index 3 gives 30,
            // which is above 20, so the sequence ends.
            if (next * step > range.endInclusive) null else next
        }.map { it * step }.asIterable()
    }

    /**
     * Picks a grain, widens the value range to whole grains, lists the ticks and measures the
     * widest and tallest tick label with rightLabelPaint.
     */
    fun computeAxisScale() {
        val grainSizes = listOf(
                0.001,
                0.0025,
                0.005,
                0.01,
                0.025,
                0.05,
                0.1,
                0.25,
                0.5,
                1.0,
                2.5,
                5.0,
                10.0,
                25.0,
                50.0,
                100.0,
                250.0,
                500.0,
                1_000.0,
                2_500.0,
                5_000.0,
                10_000.0,
                25_000.0,
                50_000.0,
                100_000.0,
                250_000.0,
                500_000.0,
                1_000_000.0,
                2_500_000.0,
                5_000_000.0,
                10_000_000.0,
                25_000_000.0,
                50_000_000.0,
                100_000_000.0
        )

        // RoundingMode.UP rounds away from zero, so negatives move down and positives move up: -4
        // with grain 10 gives -10, and 12 gives 20.
        fun ceilBy(value: Double, grain: Double) =
                BigDecimal(value / grain).setScale(0, RoundingMode.UP).toInt() * grain

        // smallest grain that covers the value range with at most three rows
        val grain = grainSizes.first {
            // Example: max 12 and min -4 with grain 5 need 3 + 1 = 4 rows and fail; grain 10 needs
            // 2 + 1 = 3 and is chosen. If even the largest grain needs more than three rows, first
            // throws NoSuchElementException.
            ceil(abs(maxValue) / it) + ceil(abs(minValue) / it) <= 3
        }

        val gridMin = ceilBy(minValue, grain)
        // Forces at least one grain of height, so all-zero data still gets two ticks, 0 and 0.001,
        // and the axis range is not zero.
        val gridMax = max(ceilBy(maxValue, grain), gridMin + grain)

        val values = generateTicks(gridMin..gridMax, grain).toList()

        var labelWidth = 0.0
        var labelHeight = 0.0

        // Label sizes are in pixels and include the 10% padding; computeLayout and both draw
        // methods reserve space from them.
        values.forEach {value ->
            val rect = Rect()
            val label = FNumber.create(value).addZeros(false).toString()
            rightLabelPaint.getTextBounds(label, 0, label.length, rect)
            if (rect.width() > labelWidth){
                labelWidth = (rect.width() * 1.1) // padding
            }
            if (rect.height() > labelHeight){
                labelHeight = (rect.height() * 1.1) // padding
            }
        }

        // The scale is replaced as a whole, so ticks and label sizes always come from the same
        // data set.
        axisScale = AxisScale(
                values = values,
                min = gridMin,
                max = gridMax,
                labelWidth = labelWidth,
                labelHeight = labelHeight
        )
    }

    /**
     * Holds the tick values in ascending order, their bounds, and the padded pixel size of the
     * largest label; the 0.0 defaults serve the empty scale used before setData.
     */
    class AxisScale(
            val values: List<Double>,
            val min: Double,
            val max: Double,
            val labelWidth: Double = 0.0,
            val labelHeight: Double = 0.0
    )
}
