/*
 * Abstract chart view that draws a dashed horizontal grid with value labels on the right, and
 * leaves the data drawing to subclasses through drawForeground. A subclass passes its data range
 * to setRange, which turns it into rounded tick values. layoutLabels then fixes the plot bounds
 * and turns each tick into a Line, and onDraw paints those lines before the foreground. Bounds
 * stay at -1 until the first layout, and isReady gates the value-to-pixel mapping on them and on
 * the ticks. Subclasses map values through clampPositiveToY and clampNegativeToY, and can scale
 * their drawing by animationFactor once startAnimation runs.
 */
package com.mirovel.android.tebyatirim.uikit

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.resources2.logging.Logger
import app.ui.helpers.convertDPtoPX
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper
import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.log10
import kotlin.math.pow
import com.mirovel.android.tebyatirim.R as UiR

abstract class TebBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle),
    ThemedView {
    override val themeAttributes: ThemedViewHelper = ThemedViewHelper(this, isInEditMode)
    /**
     * Formats a tick value for its label; layoutLabels also uses it to measure the widest label,
     * and falls back to Double.toString when it is null.
     */
    var rightTextProvider: ((Double) -> String)? = null
    /**
     * Tick values and the rounded min and max they span; null until setRange runs, which keeps
     * isReady false.
     */
    private var steps: Steps? = null
    /**
     * Size at the last label layout, so onLayout rebuilds labels only when the view size changes.
     */
    private var lastWidth = 0
    private var lastHeight = 0
    private var animating = false
    /**
     * Progress of the animation, written by the animator's update listener and read by subclasses
     * while drawing.
     */
    protected var animationFactor = 0f
    /**
     * One Line per tick, rebuilt by layoutLabels and drawn by drawLabels.
     */
    private val labelItems = mutableListOf<Line>()
    /**
     * Plot bounds in pixels; -1 means not yet laid out, which isReady treats as not ready.
     */
    protected var bottomPos = -1f
    protected var topPos = -1f
    protected var leftPos = -1f
    protected var rightPos = -1f
    /**
     * Bounds from the last getTextBounds call in layoutLabels; label baselines are offset by half
     * its height.
     */
    protected var textRect = Rect()
    /**
     * Ticks requested from computeTicks; rounding can change the real count (range 0..100 gives 5,
     * range -50..150 gives 6).
     */
    private var tickCount = 5 //Grid tick count
    private val animator = ValueAnimator.ofFloat(1f)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = convertDPtoPX(1f)
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(convertDPtoPX(2f), convertDPtoPX(2f)), 0f)
    }
    protected val paintText = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = Color.BLACK
        typeface = ResourcesCompat.getFont(context, R.font.sfpro_regular)
        textSize = convertDPtoPX(12f)
    }
    /**
     * Copy of paintText made on first access, so it takes paintText's settings at that moment.
     */
    protected val paintBottomText by lazy { TextPaint(paintText) }
    /**
     * Computed once on first use; later text size changes do not update it.
     */
    protected val textHeight by lazy {
        (paintText.fontMetrics.descent - paintText.fontMetrics.ascent)
    }
    private var secondaryColor: Int? = null
    private var primaryColor: Int? = null
    protected var rightTextPadding = 0f
    /**
     * Extra space subclasses reserve under the plot, subtracted from bottomPos.
     */
    protected open val additionalPaddingBottom: Float = 0f
    abstract fun drawForeground(canvas: Canvas?)
    private val path = Path()

    init {
        // Each animation frame stores the new value and redraws.
        animator.addUpdateListener {
            animationFactor = it.animatedValue as Float
            invalidate()
        }
        animator.duration = 2000

        // Reads the TebBarChart attributes by index: 0 text size, 1 text color, 2 and 3 the dark
        // and light grid colors, 4 right text padding. Without attrs, both grid colors stay null
        // and the text falls back to 12dp black.
        val a =
            if (attrs != null) context.theme.obtainStyledAttributes(attrs, UiR.styleable.TebBarChart, 0, 0) else null
        secondaryColor = a?.getColor(2, Color.GRAY)
        primaryColor = a?.getColor(3, Color.GRAY)
        paintText.textSize = a?.getDimension(0, convertDPtoPX(12f))
            ?: convertDPtoPX(12f)
        paintText.color = a?.getColor(1, Color.BLACK) ?: Color.BLACK
        rightTextPadding = a?.getDimension(4, 0f) ?: 0f
        refresh()
        a?.recycle()

        // Light theme uses primaryColor and dark theme uses secondaryColor; a null color keeps the
        // gray default.
        if (!isInEditMode) {
            if (ThemeManager.isLight()) {
                primaryColor?.let {
                    gridPaint.color = it
                }
            }
            if (ThemeManager.isDark()) {
                secondaryColor?.let {
                    gridPaint.color = it
                }
            }
        }
    }

    /**
     * animating is set before starting and is not cleared in this class, so later calls do not
     * restart the animation. animationFactor begins at 0 and moves toward 1 over 2000 ms.
     */
    fun startAnimation() {
        if (!animating) {
            animating = true
            animationFactor = 0f
            animator.start()
        }
    }

    /**
     * Reapplies the same theme-based grid color choice that init makes, then redraws.
     */
    override fun refresh() {
        if (ThemeManager.isLight()) {
            primaryColor?.let {
                gridPaint.color = it
            }
        }
        if (ThemeManager.isDark()) {
            secondaryColor?.let {
                gridPaint.color = it
            }
        }
        invalidate()
    }

    /**
     * Grid and labels are drawn first so the subclass foreground paints over them; nothing is
     * drawn at zero size.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width > 0 && height > 0) {
            drawLabels(canvas)
            drawForeground(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (width != lastWidth || height != lastHeight) {
            lastWidth = width
            lastHeight = height
            layoutLabels()
        }
    }

    /**
     * If the bounds are not set yet, the stored steps are picked up when onLayout first sees a new
     * size.
     */
    protected fun setRange(min: Double, max: Double) {
        Logger.info("Ticks", "Min: $min - Max: $max")

        steps = computeTicks(min, max, tickCount)

        if (isReady()) {
            layoutLabels()
            invalidate()
        }
    }

    /**
     * True only once layoutLabels has set all four bounds, the view has a size and setRange has
     * produced steps.
     */
    private fun isReady(): Boolean {
        return width > 0
                && height > 0
                && bottomPos != -1f
                && topPos != -1f
                && leftPos != -1f
                && rightPos != -1f
                && steps != null
    }

    /**
     * Finds the step for the range below zero; computeTicks reads only roundedStep from the
     * result. splitNum 1 is handled separately because niceStep divides by splitNum - 1. Example:
     * min -50, splitNum 2 gives step 50 and niceMin -100.
     */
    private fun buildPositiveTick(min: Double, splitNum: Int): RoundedStep? {
        if (splitNum == 0) {
            return null
        }

        if (splitNum == 1) {
            return RoundedStep(abs(min), min, 0.0)
        }

        val step = niceStep(abs(min) - 0, splitNum)

        //For negative rounding add - operator
        val niceMin = Math.rint(1 + abs(min) / step) * step * -1

        return RoundedStep(step, niceMin, 0.0)
    }

    /**
     * Finds the step for the range above zero: max 150, splitNum 4 gives step 50 and niceMax 50 *
     * rint(4) = 200.
     */
    private fun buildNegativeTick(max: Double, splitNum: Int): RoundedStep? {
        if (splitNum == 0) {
            return null
        }

        if (splitNum == 1) {
            return RoundedStep(max, 0.0, max)
        }

        val step = niceStep(max - 0, splitNum)

        val niceMax = step * Math.rint(1 + max / step)

        return RoundedStep(step, 0.0, niceMax)
    }

    /**
     * Linear map with steps.max at topPos and steps.min at bottomPos; returns 0 when not ready.
     * Example: topPos 10, bottomPos 210, range -100..150: value 0 gives 10 + 200 / 250 * 150 =
     * 130.
     */
    private fun valueToY(value: Double): Float {
        var d = 0f
        if (isReady()) {
            d = topPos + ((bottomPos - topPos) / (steps!!.max - steps!!.min) * (steps!!.max - value)).toFloat()
        }
        return d
    }

    /**
     * Splits splitNum between the two sides of zero by their share of the span, keeps the larger
     * nice step, then walks upward from a rounded min. Example: min -50, max 150 gives 4 ticks
     * above and 2 below, both with step 50, maybeMin -100, and the list -100, -50, 0, 50, 100,
     * 150.
     */
    private fun computeTicks(min: Double, max: Double, splitNum: Int): Steps {
        var positiveTicks = splitNum

        val negativeSplit: Int

        if (min >= 0.0 && max >= 0.0) {
            negativeSplit = 0
        } else if (min <= 0.0 && max <= 0.0) {
            negativeSplit = splitNum
            positiveTicks = 0
        } else {
            val multiplier = splitNum
            positiveTicks = ceil( multiplier * (max / (abs(min) + max))).toInt()
            negativeSplit = ceil(multiplier * (abs(min) / (abs(min) + max))).toInt()
        }

        val maybeNegativeTick = buildNegativeTick(max, positiveTicks)
        val maybePositiveTick = buildPositiveTick(min, negativeSplit)

        // The larger step wins so that one spacing covers both sides.
        val roundedStep =
            Math.max(maybeNegativeTick?.roundedStep ?: 0.0, maybePositiveTick?.roundedStep ?: 0.0)

        val maybeMin: Double
        if (min >= 0.0)
            maybeMin = -1 * roundedStep * Math.rint(min / roundedStep)
        else
            maybeMin = -1 * roundedStep * (1 + (Math.rint(abs(min) / roundedStep)))

        var maybeMax = Math.rint(1 + max / roundedStep) * roundedStep

        Logger.debug("Ticks", "Rounded: $positiveTicks - $negativeSplit // $roundedStep // $maybeMin // $maybeMax")

        val list = mutableListOf<Double>()
        // When roundedStep is not positive, the list stays empty.
        if (roundedStep > 0.0) {
            list.add(maybeMin)
            var step = maybeMin
            var i = 1
            while (step <= maybeMax + roundedStep.div(2)) {
                Logger.verbose("Ticks","$i: $step")
                i++
                step = BigDecimal(step + roundedStep).round(MathContext.DECIMAL32).toDouble()
                list.add(step)
                //If reach max
                if (step >= max) {
                    maybeMax = step
                    break
                }
            }
        }
        return Steps(list, maybeMin, maybeMax)
    }

    /**
     * Picks whichever bound prints longer, to measure label width; ties go to max.
     */
    private fun widerOf(min: Double, max: Double): Double {
        return if (min.toString().length > max.toString().length) min else max
    }

    /**
     * Draws the grid lines and their labels
     */
    private fun drawLabels(canvas: Canvas?) {
        // Each grid line is a dashed stroke from startX to endX at posY; the label is centered on
        // textPosMiddle because paintText is center aligned.
        labelItems.forEach {
            path.reset()
            path.moveTo(it.startX, it.posY)
            path.lineTo(it.endX, it.posY)
            canvas?.drawPath(path, gridPaint)
            canvas?.drawText(it.text, it.textPosMiddle, it.textPosY, paintText)
        }
    }

    /**
     * Rounds span / (splitNum - 1) up at its second significant digit. Example: span 100, splitNum
     * 5: start 25, scale 10^ceil(0.398) = 10, result ceil(2.5) * 10 = 30.
     */
    private fun niceStep(step: Double, splitNum: Int): Double {
        val start = step / (splitNum - 1)
        val scale = 10.0.pow(ceil(log10(start) - 1))
        return ceil(start / scale) * scale
    }

    protected open fun layoutLabels() {
        // Without steps, 100000.0 is measured.
        val maybeMax: Double = steps?.let {
            val max = widerOf(it.min, it.max)
            max
        } ?: kotlin.run {
            100000.0
        }

        val rightTextMeasurement = rightTextProvider?.invoke(maybeMax) ?: maybeMax.toString()

        paintText.getTextBounds(
            rightTextMeasurement,
            0,
            rightTextMeasurement.length,
            textRect
        )
        // The label margin is the measured text plus 25 px when the range goes below zero, and 10
        // px otherwise.
        val rightTextWidth = textRect.width().toFloat()+if ((steps?.min ?: 0.0) < 0.0) 25 else 10

        // Bounds are set before the isReady check, so the first layout makes the view ready even
        // before any ticks exist.
        labelItems.clear()
        leftPos = (paddingLeft + rightTextPadding)
        rightPos = (width - rightTextWidth - paddingRight - rightTextPadding)
        // Half a text height at the top keeps the highest tick's label inside the view.
        topPos = (paddingTop + textHeight.div(2))
        bottomPos = (height - paddingBottom - additionalPaddingBottom)
        if (isReady()) {
            steps!!.list.forEach {
                val y = valueToY(it)

                // The label baseline sits half the measured text height below the line. Zero
                // prints as "0", which also covers the -0.0 first tick that computeTicks yields
                // when min is 0.
                labelItems.add(
                    Line(
                         gridPaint,
                        leftPos,
                        rightPos,
                        y,
                        y + textRect.height() / 2,
                        width - paddingRight - rightTextWidth / 2,
                        if (it == 0.0) "0" else rightTextProvider?.invoke(it) ?: it.toString()
                    )
                )
            }
        }
    }

    /**
     * Returns point Y according to value in chart range [min..max].
     *
     * @param value To find point.
     *
     * @return Y value of point.
     */
    protected fun clampPositiveToY(value: Double): Float {
        // Values at or below zero land on the zero line, so a positive value's end never goes
        // below it.
        return when {
            value > 0 -> {
                valueToY(value)
            }
            else -> {
                valueToY(0.0)
            }
        }
    }

    /**
     * Returns point Y according to value in chart range [min..max].
     *
     * @param value To find point.
     *
     * @return Y value of point.
     */
    protected fun clampNegativeToY(value: Double): Float {
        // The mirror case: positive values land on the zero line, so only negative values reach
        // below it.
        return when {
            value > 0 -> {
                valueToY(0.0)
            }
            else -> {
                valueToY(value)
            }
        }
    }

}
