/*
 * Draws a horizontal range bar that shows a low and a high value at its two ends and a "last"
 * value on a pointer placed along the bar by its position between them. A coloured segment joins a
 * reference value to the last value, in green when last is not below reference and in red
 * otherwise. Each time the size or the values change, the view computes rectangles, outline paths
 * and text anchor points, keeps them in fields, and onDraw only paints them. The edge boxes hang
 * below the bar and the last pointer box sits above it, so the view's height is fixed to fit both.
 */
package com.mirovel.android.tebyatirim.uikit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import app.storage.formatNumber
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

class SymbolDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Geometry of one end box, mirrored by gravity. START or LEFT puts it at sidePadding and it
     * grows rightward; any other gravity puts it at width - sidePadding and it grows leftward.
     */
    private class EdgeLabel(private val view: SymbolDataView, private val gravity: Int) {

        /**
         * Each pair is (horizontal centre, vertical text centre).
         */
        fun getLabelPoint() = Pair(getLabelCenterX(), getLabelTextX())

        fun getValuePoint() = Pair(getValueCenterX(), getValueTextX())

        /**
         * With the height fixed to 2 * labelOffset + bottomPadding, this works out to height, the
         * bottom edge of the view.
         */
        fun getTopY() = getCenterY() + view.labelOffset

        fun getInnerX(): Float {
            return if (gravity == Gravity.START || gravity == Gravity.LEFT) {
                getOuterX() + view.maxLabelWidth
            } else getOuterX() - view.maxLabelWidth
        }

        fun getOuterX() = getBoxX()

        fun getBoxTopY() = getCenterY()

        /**
         * Sits 5dp below getCenterY, because labelOffset is textBlockHeight plus 5dp, so the inner
         * top corner of the box lies lower than the outer one.
         */
        fun getTextY() = getTopY() - view.textBlockHeight

        /**
         * Returns a horizontal coordinate: the inner edge of the 1dp stem.
         */
        fun getTipY(): Float {
            return if (gravity == Gravity.START || gravity == Gravity.LEFT) {
                getBoxX() + view.pointerWidth
            } else getBoxX() - view.pointerWidth
        }

        /**
         * Lies bottomPadding/2 below the middle of the view, which is where the bar's stem ends
         * and the box begins.
         */
        fun getCenterY(): Float {
            return view.height / 2.toFloat() + view.bottomPadding / 2.toFloat()
        }

        fun getBoxX(): Float {
            return if (gravity == Gravity.START || gravity == Gravity.LEFT) {
                view.sidePadding
            } else view.width - view.sidePadding
        }

        /**
         * Lies bottomPadding/2 above the middle, so the stem crosses the bar over a height of
         * bottomPadding.
         */
        fun getBoxBottomY(): Float {
            return view.height / 2.toFloat() - view.bottomPadding / 2.toFloat()
        }

        fun getLabelCenterX(): Float {
            return if (gravity == Gravity.START || gravity == Gravity.LEFT) {
                getOuterX() + (getInnerX() - getOuterX()) / 2
            } else getInnerX() + (getOuterX() - getInnerX()) / 2
        }

        /**
         * Returns a vertical coordinate, half a label line below getTextY.
         */
        fun getLabelTextX(): Float {
            return getTextY() + view.labelTextHeight / 2
        }

        fun getValueCenterX(): Float {
            return if (gravity == Gravity.START || gravity == Gravity.LEFT) {
                getOuterX() + (getInnerX() - getOuterX()) / 2
            } else getInnerX() + (getOuterX() - getInnerX()) / 2
        }

        fun getValueTextX(): Float {
            return getTextY() + view.labelTextHeight + view.valueTextHeight / 2
        }

        /**
         * Traces a 1dp stem from getCenterY up to getBoxBottomY. It then traces a box from
         * getCenterY down to the bottom of the view, whose top edge slopes from the outer corner
         * down to the inner corner at getTextY.
         */
        fun createPath(): Path {
            return Path().apply {
                reset()
                moveTo(getTipY(), getCenterY())
                lineTo(getTipY(), getBoxBottomY())
                lineTo(getBoxX(), getBoxBottomY())
                lineTo(getBoxX(), getCenterY())
                lineTo(getOuterX(), getTopY())
                lineTo(getInnerX(), getTopY())
                lineTo(getInnerX(), getTextY())
                lineTo(getOuterX(), getBoxTopY())
                close()
            }
        }
    }

    /**
     * Geometry of the "last" pointer: a stem across the bar at anchorX and a maxLabelWidth-wide
     * box above the bar, centred on anchorX.
     */
    private class PricePointer(private val view: SymbolDataView) {
        /**
         * Only a starting value. updateRangeAndText always sets the real position through
         * setAnchorX before reading any point.
         */
        private var anchorX: Float = view.width / 2.toFloat()

        fun setAnchorX(x: Float) {
            anchorX = x
        }

        fun getLabelPoint() = Pair(getLabelCenterX(), getLabelCenterY())

        fun getValuePoint() = Pair(getValueCenterX(), getValueCenterY())

        fun getTopY() = getCenterY()

        /**
         * Lies 5dp above the bar's upper stem end, where the box's tapered bottom meets its sides.
         */
        fun getTipTopY() = getCenterY() - (view.labelOffset - view.textBlockHeight)

        fun getRightX() = getLeftX() + view.maxLabelWidth

        /**
         * anchorX is clamped to sidePadding (30dp) or more, so the left edge stays at least 30 -
         * 22.5 = 7.5dp inside the view; the right edge behaves the same way.
         */
        fun getLeftX() = anchorX - view.maxLabelWidth / 2

        /**
         * Works out to 0, the top of the view.
         */
        fun getBottomY() = getCenterY() - view.labelOffset

        fun getTipX() = anchorX + view.pointerWidth

        fun getCenterY(): Float = view.height / 2.toFloat() - view.bottomPadding / 2.toFloat()

        fun getBottomEdgeY(): Float = view.height / 2.toFloat() + view.bottomPadding / 2.toFloat()

        fun getLabelCenterX() = getLeftX() + (getRightX() - getLeftX()) / 2

        fun getLabelCenterY() = getBottomY() + view.labelTextHeight / 2

        fun getValueCenterX() = getLeftX() + (getRightX() - getLeftX()) / 2

        fun getValueCenterY() = getBottomY() + view.labelTextHeight + view.valueTextHeight / 2

        /**
         * Runs from the stem bottom at anchorX to a 1dp-wide stem, then up the right side of the
         * box, across the top at y 0, down the left side, and back to anchorX at the bar's upper
         * edge.
         */
        fun createPath(): Path {
            return Path().apply {
                moveTo(anchorX, getBottomEdgeY())
                lineTo(getTipX(), getBottomEdgeY())
                lineTo(getTipX(), getTopY())
                lineTo(getRightX(), getTipTopY())
                lineTo(getRightX(), getBottomY())
                lineTo(getLeftX(), getBottomY())
                lineTo(getLeftX(), getTipTopY())
                lineTo(anchorX, getTopY())
                lineTo(anchorX, getBottomEdgeY())
                close()
            }
        }
    }

    private val labelPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textSize = dpToPx(10f)
    }

    /**
     * The text size set here only seeds valueTextHeight. updateRangeAndText later overwrites it
     * with whatever size fits.
     */
    private val valuePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textSize = dpToPx(12f)
    }

    private val lastValuePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textSize = dpToPx(12f)
    }
    /**
     * The theme is read once, at construction, so a later theme switch does not recolour an
     * existing view.
     */
    private val borderPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = if (ThemeManager.isDark()) Color.parseColor("#425a66") else Color.parseColor("#cccbc2")
    }
    private val trackPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = if (ThemeManager.isDark()) Color.parseColor("#3a4f59") else Color.parseColor("#f0f0eb")
    }
    /**
     * The colour is assigned in updateRangeAndText, from the direction of reference to last.
     */
    private val rangePaint: Paint = Paint().apply {
        isAntiAlias = true
    }
    private val markerPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = if (ThemeManager.isDark()) Color.parseColor("#425a66") else Color.parseColor("#7ea5bb")
    }
    private val pointerPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val upColor: Int = Color.parseColor("#00b855")
    private val downColor: Int = Color.parseColor("#ff1500")
    private val upTranslucentColor: Int = Color.parseColor("#8000b855")
    private val downTranslucentColor: Int = Color.parseColor("#80ff1500")
    /**
     * Measured from the paints' starting sizes. Shrinking the value text later does not move the
     * layout.
     */
    private val labelTextHeight: Float = labelPaint.fontMetrics.let { it.bottom - it.top + it.leading }
    private val valueTextHeight: Float = valuePaint.fontMetrics.let { it.bottom - it.top + it.leading }
    private val barThickness: Float = dpToPx(4f)
    private val bottomPadding: Float = dpToPx(8f)
    private val pointerWidth: Float = dpToPx(1f)
    private val maxLabelWidth: Float = dpToPx(45f)
    private val textBlockHeight: Float = labelTextHeight + valueTextHeight
    private val labelOffset: Float = textBlockHeight + dpToPx(5f)
    private val sidePadding: Float = dpToPx(30f)

    /**
     * Fields initialise top to bottom, so this must stay after labelOffset and bottomPadding.
     * Example: labelOffset 40px and bottomPadding 8px give a height of 88px.
     */
    private val measuredHeight: Float = labelOffset * 2 + bottomPadding

    /**
     * These stay null until the first layout. The draw methods skip any that are null.
     */
    private var baselineRect: RectF? = null
    private var trackRect: RectF? = null
    private var rangeRect: RectF? = null
    private var highlightRect: RectF? = null

    private var lowPath: Path? = null
    private var highPath: Path? = null
    private var lastPath: Path? = null

    private var lowLabelPosition: Pair<Float, Float> = Pair(0f, 0f)
    private var highLabelPosition: Pair<Float, Float> = Pair(0f, 0f)
    private var lastLabelPosition: Pair<Float, Float> = Pair(0f, 0f)

    private var lowValuePosition: Pair<Float, Float> = Pair(0f, 0f)
    private var highValuePosition: Pair<Float, Float> = Pair(0f, 0f)
    private var lastValuePosition: Pair<Float, Float> = Pair(0f, 0f)

    /**
     * A null is treated as 0 in the position maths.
     */
    private var lowValue: Double? = null
    private var highValue: Double? = null
    private var referenceValue: Double? = null
    private var lastValue: Double? = null
    private var precision: Int = 3

    /**
     * The order sets the layering: bars first, then the three markers over them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.run {
            drawBars(this)
            drawLowMarker(this)
            drawHighMarker(this)
            drawLastMarker(this)
        }
    }

    /**
     * All geometry reads width and height, so it is rebuilt here from the values already stored.
     */
    @SuppressLint("DrawAllocation")
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        layoutEdges()
        updateRangeAndText()
    }

    /**
     * The height ignores heightMeasureSpec and is always the fixed value. The width follows the
     * parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), measuredHeight.toInt())
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    /**
     * Computes the reference and last positions, the coloured segment, the last pointer path and
     * the value text sizes. Each of these depends on both the stored values and the current size.
     */
    private fun updateRangeAndText() {
        // Maps the value onto the bar between the side paddings, clamped to them
        val referenceXPosition = run {
            var x = (referenceValue ?: 0.0) - (lowValue ?: 0.0)
            // Example: with width 300, sidePadding 30, low 10, high 20 and value 15, x = 5 * 240 /
            // 10 + 30 = 150. When high equals low the scale becomes infinite: a value above low
            // clamps to the right end, a value below clamps to the left, and a value equal to low
            // gives NaN.
            x *= ((width - sidePadding * 2) / ((highValue ?: 0.0) - (lowValue ?: 0.0)))
            x += sidePadding
            // The NaN case, for example 0 * infinity when the value equals low, falls back to the
            // left end.
            if (x.isNaN()) x = sidePadding.toDouble()

            if (x < sidePadding) x = sidePadding.toDouble()
            if (x > width - sidePadding) x = (width - sidePadding).toDouble()

            x
        }

        // Uses the same mapping as the reference position, applied to lastValue.
        val lastXPosition = run {
            var x = (lastValue ?: 0.0) - (lowValue ?: 0.0)
            x *= ((width - sidePadding * 2) / ((highValue ?: 0.0) - (lowValue ?: 0.0)))
            x += sidePadding
            if (x.isNaN()) x = sidePadding.toDouble()

            if (x < sidePadding) x = sidePadding.toDouble()
            if (x > width - sidePadding) x = (width - sidePadding).toDouble()

            x
        }

        val y = height / 2.toFloat()

        // When the two are equal, this takes the up branch with a zero-width rectangle.
        if (referenceXPosition > lastXPosition) {
            rangeRect = RectF(lastXPosition.toFloat(), y - barThickness / 2, referenceXPosition.toFloat(), y + barThickness / 2)
            rangePaint.color = downTranslucentColor
            pointerPaint.color = downColor
        } else {
            rangeRect = RectF(referenceXPosition.toFloat(), y - barThickness / 2, lastXPosition.toFloat(), y + barThickness / 2)
            rangePaint.color = upTranslucentColor
            pointerPaint.color = upColor
        }

        // The pointer's text anchors are taken from the same object before its path is built.
        lastPath = PricePointer(this@SymbolDataView).apply {
            setAnchorX(lastXPosition.toFloat())
        }.run {
            lastLabelPosition = getLabelPoint()
            lastValuePosition = getValuePoint()
            createPath()
        }

        // The loop counts in half-dp steps, so 12 here means a 6dp floor and 24 means the 12dp
        // start.
        val minWidth = 12

        // Shrinks the value text size in half-dp steps until it fits the label box
        for (textSize in 24 downTo minWidth) {
            valuePaint.textSize = dpToPx(textSize / 2f)

            val lowValueString = lowValue.formatNumber(precision)
            val highValueString = highValue.formatNumber(precision)

            // Shrinking continues while either string is too wide. It stops as soon as both
            // fit within maxLabelWidth less 4px. If they never both fit, the loop ends at 6dp.
            if (valuePaint.measureText(lowValueString) > maxLabelWidth - 4 ||
                    valuePaint.measureText(highValueString) > maxLabelWidth - 4) {
                continue
            } else {
                break
            }
        }

        // Sizes the last value's text on its own, so it can keep a larger text than the low and
        // high values.
        for (textSize in 24 downTo minWidth) {
            lastValuePaint.textSize = dpToPx(textSize / 2f)

            val lastValueString = lastValue.formatNumber(precision)
            if (lastValuePaint.measureText(lastValueString) > maxLabelWidth - 4) {
                continue
            } else {
                break
            }
        }
    }

    /**
     * Fills the pointer in the solid up or down colour, then centres the fixed caption and the
     * formatted last value in its box.
     */
    private fun drawLastMarker(canvas: Canvas) {
        lastPath?.let {
            canvas.drawPath(it, pointerPaint)
            drawCenteredText(canvas, "Son", lastLabelPosition.first, lastLabelPosition.second, labelPaint)
            drawCenteredText(canvas, lastValue.formatNumber(precision), lastValuePosition.first, lastValuePosition.second, lastValuePaint)
        }
    }

    /**
     * The full-width track goes under the inset baseline, and the range segment goes on top of
     * both.
     */
    private fun drawBars(canvas: Canvas) {
        trackRect?.let {
            canvas.drawRect(it, trackPaint)
        }

        baselineRect?.let {
            canvas.drawRect(it, borderPaint)
        }

        rangeRect?.let {
            canvas.drawRect(it, rangePaint)
        }

        highlightRect?.let {
            canvas.drawRect(it, rangePaint)
        }
    }

    /**
     * May be called before layout, while width and height are 0. In that case onSizeChanged later
     * rebuilds everything from the stored values.
     */
    fun setValues(lowValue: Double?, highValue: Double?, referenceValue: Double?, lastValue: Double?, precision: Int) {
        this.lowValue = lowValue
        this.highValue = highValue
        this.referenceValue = referenceValue
        this.lastValue = lastValue
        this.precision = precision

        layoutEdges()
        updateRangeAndText()
        invalidate()
    }

    /**
     * The edge boxes depend only on the view's size, not on the values.
     */
    private fun layoutEdges() {
        val y = height / 2.toFloat()

        trackRect = RectF(0f, y - barThickness / 2, width.toFloat(), y + barThickness / 2)
        baselineRect = RectF(sidePadding, y - barThickness / 2, width - sidePadding, y + barThickness / 2)

        lowPath = EdgeLabel(this@SymbolDataView, Gravity.START).run {
            lowLabelPosition = getLabelPoint()
            lowValuePosition = getValuePoint()
            return@run createPath()
        }

        highPath = EdgeLabel(this@SymbolDataView, Gravity.END).run {
            highLabelPosition = getLabelPoint()
            highValuePosition = getValuePoint()
            return@run createPath()
        }
    }

    /**
     * The low and high values share valuePaint, so both use the text size that fits the wider of
     * the two.
     */
    private fun drawLowMarker(canvas: Canvas) {
        lowPath?.let {
            canvas.drawPath(it, markerPaint)
            drawCenteredText(canvas, "Düşük", lowLabelPosition.first, lowLabelPosition.second, labelPaint)
            drawCenteredText(canvas, lowValue.formatNumber(precision), lowValuePosition.first, lowValuePosition.second, valuePaint)
        }
    }

    private fun drawHighMarker(canvas: Canvas) {
        highPath?.let {
            canvas.drawPath(it, markerPaint)
            drawCenteredText(canvas, "Yüksek", highLabelPosition.first, highLabelPosition.second, labelPaint)
            drawCenteredText(canvas, highValue.formatNumber(precision), highValuePosition.first, highValuePosition.second, valuePaint)
        }
    }

    private fun drawCenteredText(
            canvas: Canvas,
            text: String,
            x: Float,
            y: Float,
            paint: Paint) {
        // Centres the text horizontally on x using its measured width.
        val xPos = x - paint.measureText(text) / 2
        // ascent is negative, so this moves the baseline down by half the glyph height. Example:
        // ascent -10 and descent 3 give a baseline at y + 3.5, which spans y - 6.5 to y + 6.5.
        val yPos = y - (paint.descent() + paint.ascent()) / 2

        canvas.drawText(text, xPos, yPos, paint)
    }
}
