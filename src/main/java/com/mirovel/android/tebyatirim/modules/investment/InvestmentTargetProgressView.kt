/*
 * Draws an animated gauge: a track arc with a progress arc over it, a centre disc holding a
 * drawable and a percent label, and a bottom label followed by a symbol. The geometry is computed
 * in updateBounds and cached in rects and text anchors, and onDraw only reads them. Colours come
 * from styled attributes in dark and light pairs, and refresh applies them to the paints according
 * to ThemeManager. startAnimation runs a 0 to 100 animator that stops once it reaches percentage,
 * updating progress and percentText and redrawing on each frame.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.helpers.convertDPtoPX
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import com.mirovel.android.tebyatirim.uikit.theme.ThemedView
import com.mirovel.android.tebyatirim.uikit.theme.ThemedViewHelper

class InvestmentTargetProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ThemedView {

    /**
     * Last measured size, so onLayout reruns updateBounds only when the size actually changes.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0

    /**
     * Text anchors set by updateBounds and read by onDraw. The percent and bottom paints centre on
     * X, while the symbol paint keeps the default left alignment.
     */
    private var percentX: Float = 0.0f
    private var percentY: Float = 0.0f
    private var bottomTextX: Float = 0.0f
    private var bottomTextY: Float = 0.0f
    private var symbolX: Float = 0.0f
    private var symbolY: Float = 0.0f

    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
    }

    private val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
    }
    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val symbolPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = this@InvestmentTargetProgressView.convertDPtoPX(12f)
        typeface = ResourcesCompat.getFont(context, R.font.sfprodisplay_medium)
        color = Color.BLACK
    }

    private val percentPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.sfprodisplay_bold)
        color = Color.BLACK
    }

    private val bottomTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.sfprodisplay_medium)
        color = Color.BLACK
    }

    /**
     * outerRect holds the arcs. ringRect, inset by ringInset, is the disc painted over their
     * centre, so the arcs show as a band ringInset thick. innerRect, inset by a further
     * innerInset, bounds the drawable.
     */
    private val outerRect = RectF()
    private val ringRect = RectF()
    private val innerRect = RectF()

    private var percentText = ""
    var bottomText = ""
        set(value) {
            field = value
            updateBounds()
            invalidate()
        }
    /**
     * The 0 to 100 range matches the scale of percentage and toSweepAngle.
     */
    private val animator = ValueAnimator.ofFloat(0f, 100f)

    override val themeAttributes: ThemedViewHelper = ThemedViewHelper(this, isInEditMode)

    private var darkProgressColor: Int? = null
    private var lightProgressColor: Int? = null

    private var darkTrackColor: Int? = null
    private var lightTrackColor: Int? = null

    private var darkCircleColor: Int? = null
    private var lightCircleColor: Int? = null

    private var darkTextColor: Int? = null
    private var lightTextColor: Int? = null

    private var ringInset: Float = 0.0f
    private var innerInset: Float = 0.0f
    private var percentOffset: Float = 0.0f

    /**
     * Target for the animation. Only the update listener reads it, so setting it neither redraws
     * nor restarts anything.
     */
    var percentage: Int = 0
    private var animationDuration: Int = 0

    /**
     * Current animated value on the 0 to 100 scale, turned into a sweep in onDraw.
     */
    private var progress = 0f

    var drawable: Drawable? = null

    /**
     * Degrees of arc per percent: 100 gives 2.7 * 100 = 270 degrees.
     */
    private val angleScale: Float


    init {
        val typedArray: TypedArray? = attrs?.let { context.theme.obtainStyledAttributes(it, R.styleable.InvestmentTargetProgressView, 0, 0) }

        // A colour that is not given stays null, so refresh keeps the paint's default colour for
        // it.
        lightProgressColor = typedArray?.takeIf { it.hasValue(3) }?.getColor(3, 0)
        darkProgressColor = typedArray?.takeIf { it.hasValue(2) }?.getColor(2, 0)

        darkTrackColor = typedArray?.takeIf { it.hasValue(0) }?.getColor(0, 0)
        lightTrackColor = typedArray?.takeIf { it.hasValue(1) }?.getColor(1, 0)

        darkCircleColor = typedArray?.takeIf { it.hasValue(4) }?.getColor(4, 0)
        lightCircleColor = typedArray?.takeIf { it.hasValue(5) }?.getColor(5, 0)

        darkTextColor = typedArray?.takeIf { it.hasValue(9) }?.getColor(9, 0)
        lightTextColor = typedArray?.takeIf { it.hasValue(10) }?.getColor(10, 0)

        val percentTextColor = typedArray?.takeIf { it.hasValue(11) }?.getColor(11, 0) ?: percentPaint.color
        // Missing dimensions fall back to 0, so a text size left unset draws nothing visible.
        val percentTextSize = typedArray?.getDimension(13, 0f) ?: 0f
        val bottomTextSize = typedArray?.getDimension(12, 0f) ?: 0f

        ringInset = typedArray?.getDimension(14, 0f) ?: 0f
        innerInset = typedArray?.getDimension(7, 0f) ?: 0f
        percentOffset = typedArray?.getDimension(8, 0f) ?: 0f

        animationDuration = typedArray?.getInt(6, 0) ?: 0

        percentPaint.color = percentTextColor
        percentPaint.textSize = percentTextSize
        bottomTextPaint.textSize = bottomTextSize

        // Skipped in the layout preview, so the preview keeps the paints' built-in colours.
        if (!isInEditMode) {
            refresh()
        }


        animator.apply {
            duration = animationDuration * 1000L
            addUpdateListener {
                // With percentage 60, the first frame whose value is 60 or more cancels the
                // animator. That frame's value is still stored and shown, so the label may read
                // slightly above 60. If percentage is 0, the very first frame stops the animator.
                if (it.animatedValue as Float >= percentage) {
                    animator.cancel()
                }
                progress = it.animatedValue as Float
                percentText = "%${progress.toInt()}"
                invalidate()
            }
        }

        typedArray?.recycle()

        // Preview-only sample content. The bottomText setter's updateBounds returns early here
        // because width is still 0, and onLayout computes the bounds later.
        if (isInEditMode) {
            percentText = "%60"
            progress = 60f
            bottomText = "152.100"

            drawable = ContextCompat.getDrawable(context, InvestmentCategory.categories[0].icon)

        }

        angleScale = 2.7f
    }

    /**
     * A null colour in the chosen pair leaves that paint unchanged. If only one colour of a pair
     * is set, switching themes keeps whatever colour was applied before.
     */
    override fun refresh() {

        if (ThemeManager.isDark()) {
            darkProgressColor?.let { progressPaint.color = it }
            darkTrackColor?.let { trackPaint.color = it }
            darkCircleColor?.let { circlePaint.color = it }
            darkTextColor?.let {
                bottomTextPaint.color = it
                symbolPaint.color = it
            }
        } else {
            lightProgressColor?.let { progressPaint.color = it }
            lightTrackColor?.let { trackPaint.color = it }
            lightCircleColor?.let { circlePaint.color = it }
            lightTextColor?.let {
                bottomTextPaint.color = it
                symbolPaint.color = it
            }
        }

        invalidate()
    }

    /**
     * For example, progress 60 becomes a sweep of 162 degrees, starting at 135.
     */
    private fun toSweepAngle(value: Float): Float {
        return value * angleScale
    }


    /**
     * Layer order matters. The track sweep exceeds 360, so the whole oval is filled. The progress
     * arc covers part of it, the disc hides the centre, and the 45 to 135 degree wedge hides the
     * bottom quarter. What remains is a 270 degree gauge that opens downward.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.apply {

            // Arka plan (gri daire)
            drawArc(outerRect, 135f, 405f, true, trackPaint)

            // ilerleme dairesi
            drawArc(outerRect, 135f, toSweepAngle(progress), true, progressPaint)

            // orta daire (beyaz)
            drawArc(ringRect, 0f, 360f, true, circlePaint)

            // alt daire (beyaz)
            drawArc(outerRect, 45f, 90f, true, circlePaint)


            // ortadaki içerik
            drawable?.draw(this)

            // Drawn last, so the text sits above the disc.
            drawText(percentText, percentX, percentY, percentPaint)
            drawText(bottomText, bottomTextX, bottomTextY, bottomTextPaint)
            drawText("\u20ba", symbolX, symbolY, symbolPaint)
        }

    }

    /**
     * Bounds depend on the view size, so they are recalculated here once that size is known or
     * changes.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (lastWidth != width || lastHeight != height) {
            lastWidth = width
            lastHeight = height
            updateBounds()
        }

    }

    private fun updateBounds() {
        // Bounds depend on the current bottomText and drawable; they are recomputed from layout,
        // setImageResource and when bottomText changes.
        if (width == 0 || height == 0) return

        // The bottom text is measured with the current paint, so changing bottomTextPaint's size
        // later needs another updateBounds call.
        val textBounds = Rect()
        bottomTextPaint.getTextBounds(bottomText, 0, bottomText.length, textBounds)

        // outer
        outerRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom - textBounds.height() / 2).toFloat()
        )

        // orta daire (beyaz)
        ringRect.set(
            outerRect.left + ringInset,
            outerRect.top + ringInset,
            outerRect.right - ringInset,
            outerRect.bottom - ringInset
        )

        // center
        innerRect.set(
            ringRect.left + innerInset,
            ringRect.top + innerInset,
            ringRect.right - innerInset,
            ringRect.bottom - innerInset
        )

        // The drawable is stretched to innerRect, which keeps it inside the disc.
        drawable?.setBounds(innerRect.left.toInt(), innerRect.top.toInt(), innerRect.right.toInt(), innerRect.bottom.toInt())

        percentX = outerRect.centerX()
        // drawText takes a baseline. Adding textSize places the label's top roughly percentOffset
        // below innerRect's top.
        percentY = innerRect.top + percentOffset + percentPaint.textSize

        bottomTextX = outerRect.centerX()
        bottomTextY = outerRect.bottom
        // Starts 5 px right of the centred bottom text's right edge and rises half the text
        // height. For example, text 80 px wide centred at 100 puts the symbol at 145.
        symbolX = bottomTextX + (textBounds.width() / 2) + 5
        symbolY = bottomTextY - (textBounds.height() / 2)
    }

    /**
     * Starting again restarts from 0, so the arc grows from empty each time.
     */
    fun startAnimation() {
        animator.start()
    }

    /**
     * Bounds must be reset after replacing the drawable, or the new drawable would be drawn with
     * its own default bounds.
     */
    fun setImageResource(resId: Int) {
        drawable = ContextCompat.getDrawable(context, resId)
        updateBounds()
        invalidate()
    }

}
