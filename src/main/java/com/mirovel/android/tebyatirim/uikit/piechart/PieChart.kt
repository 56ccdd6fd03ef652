/*
 * Draws a donut chart. Each item's value becomes a slice of the ring, a filled circle covers the
 * centre, and an optional text label sits near the middle of each slice. Data set through setData,
 * or the sample data loaded at construction, is only laid out once the view has a size:
 * updateChart runs measureLabelWidth, computeBounds and computeSlices in that order, hands the
 * middle rectangle to onMiddleReady, then posts startAnimation. The animator's evaluator writes
 * animatedAngle and invalidates on every frame, and onDraw reads that angle together with the
 * shared pieBounds, middleBounds and drawItems.
 */
package com.mirovel.android.tebyatirim.uikit.piechart

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.helpers.convertDPtoPX
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

class PieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private val defaultColors = listOf(Color.parseColor("#7c0048"), Color.parseColor("#a96788"), Color.parseColor("#d7cfc9"),
            Color.parseColor("#bcc2d8"),  Color.parseColor("#6e9dcb"), Color.parseColor("#2079be"))
    }

    // Chart Attributes
    var hasLabels: Boolean = false
    /**
     * Receives the view's own middleBounds instance after every successful updateChart, so later
     * layouts overwrite the rectangle it was given.
     */
    var onMiddleReady: ((RectF) -> Unit)? = null
    private val pieBounds = RectF()
    private val middleBounds = RectF()

    private val labelHeight: Float = convertDPtoPX(24f).toFloat()
    private val maxLabelWidth: Float = convertDPtoPX(50f).toFloat()
    /**
     * Set by measureLabelWidth to the narrowest label width, capped at maxLabelWidth; only
     * computeBounds reads it, to reserve horizontal room for labels.
     */
    private var labelWidth: Float = maxLabelWidth // default value , changes according to content
    /**
     * Sum of all item values, rebuilt in computeSlices; valueToAngle divides by it.
     */
    private var totalValue: Double = 0.0
    private val ringWidth: Float = convertDPtoPX(20f).toFloat()
    private val items = ArrayList<PieChartItem>()
    private val drawItems = ArrayList<PieChartDrawItem>()

    var animated: Boolean = true
    var animationDuration: Int = 2000

    // Animation specific
    private val labelArea = RectF()
    private var animator: ValueAnimator? = null
    /**
     * Stays at 0 until an animation runs, so onDraw gives every slice a zero sweep and only the
     * middle circle is visible.
     */
    private var animatedAngle: Float? = 0F

    // Label Attributes
    private val palette = listOf(Color.parseColor("#7c0048"), Color.parseColor("#a96788"), Color.parseColor("#d7cfc9"),
        Color.parseColor("#bcc2d8"),  Color.parseColor("#6698cd"), Color.parseColor("#2079be"))
    private val labelTextSize: Float = convertDPtoPX(10f).toFloat()
    /**
     * Built on first access, so the text colour follows ThemeManager.isDark() at that moment only.
     * computeSlices and onDraw both overwrite its textSize.
     */
    private val labelTextPaintLazy = lazy {
        val mPaint = Paint()
        mPaint.textSize = labelTextSize
        mPaint.isAntiAlias = true
        mPaint.typeface = ResourcesCompat.getFont(context, R.font.sfprodisplay_bold)

        if(ThemeManager.isDark()){
            mPaint.color = ContextCompat.getColor(context, R.color.black)
        }else{
            mPaint.color = ContextCompat.getColor(context, R.color.white)
        }

        mPaint.textAlign = Paint.Align.CENTER
        return@lazy mPaint
    }
    private val labelTextPaint by labelTextPaintLazy
    private val labelBackgroundPaintLazy = lazy {
        val mPaint = Paint()
        mPaint.isAntiAlias = true
        if(ThemeManager.isDark()){
            mPaint.color = ContextCompat.getColor(context, R.color.transparent)
        }else{
            mPaint.color = ContextCompat.getColor(context, R.color.transparent)
        }
        return@lazy mPaint
    }
    private val labelBackgroundPaint by labelBackgroundPaintLazy
    private val labelPaddingStart: Float = convertDPtoPX(5f).toFloat()
    private val labelPaddingEnd: Float = convertDPtoPX(5f).toFloat()
    private val labelCornerRadius: Float = convertDPtoPX(12f).toFloat()
    private val labelOffset: Float = convertDPtoPX(1f).toFloat()

    /**
     * Its colour is replaced for each slice in onDraw via colorAt.
     */
    private val arcFillPaintLazy = lazy {
        val mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = Color.RED
        return@lazy mPaint
    }
    private val arcFillPaint by arcFillPaintLazy

    private val middleFillPaintLazy = lazy {
        val mPaint = Paint()
        mPaint.isAntiAlias = true

        if(ThemeManager.isDark()){
            mPaint.color = ContextCompat.getColor(context, R.color.dark_three)
        }else{
            mPaint.color = ContextCompat.getColor(context, R.color.off_white)
        }
        return@lazy mPaint
    }
    private val middleFillPaint by middleFillPaintLazy
    // Object Lifecycle
    init {
        // setData reaches updateChart here, but width is still 0, so layout waits for
        // onSizeChanged.
        loadSampleData()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first real layout happens here, once width and height are known.
        updateChart()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw Slices
        val maxAngle: Float = animatedAngle ?: 0F
        if (canvas == null) {
            return
        }
        var sliceStartAngle = 0f
        drawItems.forEachIndexed { index, item ->
            arcFillPaint.color = colorAt(index)

            // From 360 onward the precomputed angles are used. Below that, each slice is scaled to
            // animatedAngle, so the ring grows clockwise from the positive x axis. Example: with
            // values 55 and 30 of 100 at 180, the sweeps are floor(99.0)=99 and floor(54.0)=54,
            // the second starting at 99.
            if (maxAngle >= 360f) {
                canvas.drawArc(pieBounds, item.startAngle, item.sweepAngle, true, arcFillPaint)
            } else {
                val angleSweep = valueToAngle(item.value, animatedAngle ?: 0f)
                val angleStart = sliceStartAngle

                canvas.drawArc(pieBounds, angleStart, angleSweep, true, arcFillPaint)
                sliceStartAngle += angleSweep
            }
        }

        // Middle Fill
        canvas.drawCircle(middleBounds.centerX(), middleBounds.centerY(), middleBounds.width() / 2, middleFillPaint)
        if (maxAngle >= 360f && hasLabels) {
            // Draw Labels
            val opacity = ((maxAngle - 360f) * 204) / 360f
            labelBackgroundPaint.alpha = opacity.toInt()

            drawItems.forEach { item ->
                if (item.shouldDrawLabel) {
                    val labelRect = item.labelRect
                    canvas.drawRoundRect(labelRect, labelCornerRadius, labelCornerRadius, labelBackgroundPaint)

                    // Per-item size, because computeSlices may have shrunk the text to fit a long
                    // label.
                    labelTextPaint.textSize = item.labelTextSize
                    canvas.drawText(item.label, item.labelTextPosX, item.labelTextPosY, labelTextPaint)
                }
            }
        }
    }

    /**
     * Replaces the items wholesale; if the view has no size yet, updateChart returns and the work
     * happens in onSizeChanged.
     */
    fun setData(pieChartItems: List<PieChartItem>) {
        this.items.clear()
        this.items.addAll(pieChartItems)
        updateChart()
    }

    // Angles up to 360 sweep the slices in, the rest up to 720 fade the labels in
    fun startAnimation() {
        if (animated) {
            // The evaluator, not a listener, pushes every frame's value into animatedAngle.
            animator = ValueAnimator.ofObject(AnimatedAngleEvaluator(), 0f, 720f)
            animator?.duration = animationDuration.toLong()
            animator?.start()
        } else {
            animatedAngle = 720f
            invalidate()
        }
    }

    // Update / Draw Helpers
    private fun updateChart() {
        // Without a size or any items there is nothing to lay out, so the callback and the
        // animation are skipped too.
        if (width <= 0 || height <= 0 || items.size <= 0) {
            return
        }

        // The order matters: computeBounds needs labelWidth, and computeSlices needs the pie and
        // middle bounds for sliceX and sliceY.
        measureLabelWidth()
        computeBounds()
        computeSlices()

        onMiddleReady?.invoke(middleBounds)

        // Posting starts the animation after the current layout pass instead of inside
        // onSizeChanged.
        post { startAnimation() }
    }

    private fun computeBounds() {
        if (width <= 0 || height <= 0) {
            return
        }

        val boundsWidth: Float
        if (!hasLabels) {
            boundsWidth = width.toFloat()
        } else {
            // Leaves a label's width on each side, less half the ring, since labels are centred
            // near the ring's midline. Example: width 400, labelWidth 50, ringWidth 20 gives 400 -
            // 2*40 = 320.
            boundsWidth = (width - 2 * (labelWidth - ringWidth / 2)).toFloat()
        }

        val boundsHeight = (if (!hasLabels) {
            height.toFloat()
        } else {
            // Labels only take half their height out of the vertical space.
            val labelSubtraction = labelHeight / 2
            height - labelSubtraction
        }).toFloat()

        val internalWidth = (boundsWidth - paddingLeft - paddingRight).toFloat()
        val internalHeight = (boundsHeight - paddingTop - paddingBottom).toFloat()

        // The smaller side keeps the pie square.
        val size = if (internalWidth <= internalHeight) internalWidth else internalHeight

        // Update Bounds
        pieBounds.left = (width - size) / 2f
        // The square is centred in the full view, not in the reduced bounds, which leaves the
        // reserved margins on both sides.
        pieBounds.right = pieBounds.left + size
        pieBounds.top = (height - size) / 2f
        pieBounds.bottom = pieBounds.top + size

        // Update Middle  Bounds
        middleBounds.left = pieBounds.left + ringWidth
        // Insetting by ringWidth on every side makes the middle circle leave a ring exactly
        // ringWidth thick.
        middleBounds.right = pieBounds.right - ringWidth
        middleBounds.top = pieBounds.top + ringWidth
        middleBounds.bottom = pieBounds.bottom - ringWidth
    }

    private fun computeSlices() {
        if (width <= 0 || height <= 0) {
            return
        }

        var angleStart = 0f
        // A square through the ring's midline, used to turn slice centres into 0..1 position
        // ratios.
        labelArea.left = pieBounds.left + ringWidth / 2
        labelArea.top = pieBounds.top + ringWidth / 2
        labelArea.right = pieBounds.right - ringWidth / 2
        labelArea.bottom = pieBounds.bottom - ringWidth / 2

        // Compute Slices
        totalValue = 0.0
        items.forEach { totalValue += it.value }

        val computedDrawItems = items.mapIndexed { index, item ->
            val angleSweep = if (index != items.count() - 1) valueToAngle(item.value, 360f) else 360f - angleStart
            val labelRect = RectF()
            val sliceCenterX = sliceX(angleStart, angleSweep)
            val sliceCenterY = sliceY(angleStart, angleSweep)

            // Resets the size a previous long label may have shrunk.
            labelTextPaint.textSize = labelTextSize
            var measuredTextSize = labelTextSize
            var labelWidth = labelTextPaint.measureText(item.label) + labelPaddingStart + labelPaddingEnd
            if (labelWidth >= maxLabelWidth) {
                // Shrink the text until the label fits into the maximum label width
                labelWidth = maxLabelWidth
                // Lowers the text size one pixel at a time until text plus padding fits; the box
                // stays at maxLabelWidth.
                while (labelTextPaint.measureText(item.label) + labelPaddingStart + labelPaddingEnd > maxLabelWidth) {
                    labelTextPaint.textSize = --measuredTextSize
                }
            }

            val labelLeftOffsetPx = sliceCenterX - labelArea.left
            // 0 at the left edge of the midline square, 1 at the right edge; the same holds
            // vertically below.
            val labelLeftRatio = labelLeftOffsetPx / labelArea.width()

            val labelTopOffsetPx = sliceCenterY - labelArea.top
            val labelTopRatio = labelTopOffsetPx / labelArea.height()

            // The ratio slides the label around the slice centre: at 0 it sits fully above or
            // left, at 1 fully below or right. Example: with labelWidth 50 and ratio 0.5, left =
            // centre - 25, which centres it.
            val labelTop = sliceCenterY + (labelHeight * labelTopRatio - labelHeight)
            val labelLeft = sliceCenterX + (labelWidth * labelLeftRatio - labelWidth)

            labelRect.left = labelLeft
            labelRect.top = labelTop
            labelRect.right = labelLeft + labelWidth
            labelRect.bottom = labelTop + labelHeight

            val labelTextPosX = labelRect.left + (labelRect.width() / 2)
            // Ascent is negative and descent positive, so subtracting their half-sum puts the
            // baseline where the glyphs sit vertically centred.
            val labelTextPosY = labelRect.top + labelRect.height() / 2 - (labelTextPaint.descent() + labelTextPaint.ascent()) / 2

            val drawItem = PieChartDrawItem(
                item.color,
                item.label,
                item.value,
                angleStart,
                angleSweep,
                sliceCenterX,
                sliceCenterY,
                labelRect,
                measuredTextSize,
                labelTextPosX,
                labelTextPosY
            )

            angleStart += angleSweep
            drawItem
        }
        drawItems.clear()
        drawItems.addAll(computedDrawItems)

        // Where two labels overlap, only the one of the larger slice is drawn
        drawItems.forEach { item ->
            val itemRect = RectF(item.labelRect)
            itemRect.left += labelOffset
            itemRect.right += labelOffset
            itemRect.bottom += labelOffset
            itemRect.top += labelOffset

            // Every pair is checked, in both orders. An item compared with itself ends up flagged
            // true again, because the else branch sets the same object to false and then to true.
            // On equal values, the inner loop's item keeps its label.
            if (item.shouldDrawLabel) {
                drawItems.forEach { currentItem ->
                    if (currentItem.shouldDrawLabel) {
                        val currentRect = RectF(currentItem.labelRect)
                        currentRect.left += labelOffset
                        currentRect.right += labelOffset
                        currentRect.bottom += labelOffset
                        currentRect.top += labelOffset

                        if (itemRect.intersect(currentRect)) {
                            if (item.value > currentItem.value) {
                                item.shouldDrawLabel = true
                                currentItem.shouldDrawLabel = false
                            } else {
                                item.shouldDrawLabel = false
                                currentItem.shouldDrawLabel = true
                            }
                        }
                    }
                }
            }
        }
    }

    private fun measureLabelWidth() {
        if (width <= 0 || height <= 0 || items.size <= 0) {
            return
        }

        val measuredTextSizes = items.map {
            labelTextPaint.measureText(it.label) + labelPaddingEnd + labelPaddingStart
        }
        // The shortest label decides the reserved width; with no items the call is never reached
        // because of the guard above.
        labelWidth = Math.min(maxLabelWidth, measuredTextSizes.min() ?: 0f)
    }

    // Helpers

    private fun loadSampleData() {
        // A colour of 0 equals Color.TRANSPARENT, so colorAt gives these sample items palette
        // colours.
        val data = listOf(
            PieChartItem(0, "Cat", 55.0), PieChartItem(0, "Dog", 30.0),
            PieChartItem(0, "Fish", 6.0), PieChartItem(0, "Rabbit", 5.0), PieChartItem(0, "Rodent", 4.0)
        )
        setData(data)
    }

    /**
     * Returns the x of the point on the ring's midline at the slice's middle angle; the radius is
     * the middle radius plus half the ring. Example: start 0 and sweep 198 give 99°, slightly left
     * of centre.
     */
    private fun sliceX(startAngle: Float, sweep: Float): Float {
        val xCenter = pieBounds.centerX()
        val radius = (ringWidth / 2) + (middleBounds.width() / 2)

        val sliceCenterAngle = startAngle.toDouble() + (sweep / 2)
        return (xCenter + radius * Math.cos(Math.toRadians(sliceCenterAngle))).toFloat()
    }

    /**
     * Same as sliceX, but for y; y grows downward, so angles between 0 and 180 land below the
     * centre.
     */
    private fun sliceY(startAngle: Float, sweep: Float): Float {
        val yCenter = pieBounds.centerY()
        val radius = (ringWidth / 2) + (middleBounds.width() / 2)

        val sliceCenterAngle = startAngle.toDouble() + (sweep / 2)
        return (yCenter + radius * Math.sin(Math.toRadians(sliceCenterAngle))).toFloat()
    }

    /**
     * Floors to whole degrees. Example: 55 of a total of 100 at 360 gives 198.
     */
    private fun valueToAngle(value: Double, maxAngle: Float) = Math.floor(value * maxAngle / totalValue).toFloat()

    /**
     * The item's own colour is used unless it is transparent; otherwise the palette cycles, so
     * index 7 gets palette[1].
     */
    private fun colorAt(position: Int): Int {
        if (position < items.size) {
            items[position].color.let {
                if (Color.TRANSPARENT != it) {
                    return it
                }
            }
        }

        return palette[position % palette.size]
    }

    /**
     * Holds each slice's precomputed angles, label box and text position. Only shouldDrawLabel
     * changes after creation, in the overlap pass of computeSlices.
     */
    private data class PieChartDrawItem(
        val color: Int,
        val label: String,
        val value: Double,
        val startAngle: Float,
        val sweepAngle: Float,
        val sliceCenterX: Float,
        val sliceCenterY: Float,
        val labelRect: RectF,
        val labelTextSize: Float,
        val labelTextPosX: Float,
        val labelTextPosY: Float,
        var shouldDrawLabel: Boolean = true
    )

    // Type Evaluator
    private inner class AnimatedAngleEvaluator : FloatEvaluator() {

        /**
         * Called once per animation frame. Storing the value and invalidating is what redraws the
         * chart, so the animation needs no update listener.
         */
        override fun evaluate(fraction: Float, startValue: Number, endValue: Number): Float {
            val average = super.evaluate(fraction, startValue, endValue) as Float
            animatedAngle = average
            invalidate()
            return average
        }
    }
}
