/*
 * Draws a circular countdown: an arc for the remaining time, a full ring drawn over it, and the
 * remaining time as text in the centre. Colours are chosen from ThemeManager.isDark() once, at
 * construction. A Runnable re-posts itself every second and lowers the count through
 * setCurrentProgress, which recomputes the arc angles and redraws. At zero it calls onComplete and
 * stops re-posting. stop() records when ticking paused; start() resumes and subtracts the whole
 * seconds spent paused.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.resources2.logging.Logger
import app.ui.helpers.convertDPtoPX
import app.ui.helpers.getColorInt
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

class SmsTimeoutProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private val progressPaint: Paint
    private val trackPaint: Paint
    private val textPaint: Paint

    /**
     * Remaining seconds. It starts at 180, the same as the default maxProgress, so the full circle
     * shows 03:00.
     */
    private var currentProgress: Int = 180

    /**
     * Pixels from 5dp. The same value sets the paint stroke and insets the ring rectangles by half
     * of it.
     */
    private var strokeWidth = convertDPtoPX(5f)

    /**
     * Stay null until the first onSizeChanged, and onDraw skips anything still null.
     */
    private var outerRect: RectF? = null
    private var innerRect: RectF? = null

    private var textPosition: PointF? = null

    /**
     * Degrees, where 0 is three o'clock and angles grow clockwise. So -90 is the top, and a 360
     * sweep is the full ring.
     */
    private var startAngle = -90f
    private var sweepAngle = 360f

    /**
     * -1 means not paused. Otherwise it holds the wall-clock millis when stop() ran.
     */
    private var pausedAt: Long = -1

    var onComplete: (() -> Unit)? = null

    // Ticks once per second until the countdown reaches zero
    private val updateRunnable: Runnable by lazy {
        Runnable {

            Logger.debug("SmsTimeoutProgressView", "updateRunnable $currentProgress")
            // The count drops before the check, so the first tick from 180 shows 179, and
            // onComplete fires on the tick that reaches 0.
            setCurrentProgress(currentProgress - 1)
            if (currentProgress == 0) {
                onComplete?.invoke()
            } else {
                postDelayed(updateRunnable, 1000)
            }
        }
    }

    init {
        // Both theme branches set the same stroke style and width and differ only in colour. The
        // font is skipped in edit mode so layout previews still render.
        progressPaint = Paint().apply {
            if (ThemeManager.isDark()) {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = this@SmsTimeoutProgressView.strokeWidth
                color = getColorInt(R.color.dark_cyan)
            } else {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = this@SmsTimeoutProgressView.strokeWidth
                color = getColorInt(R.color.tropical_rain_forest)
            }
        }

        trackPaint = Paint().apply {
            if (ThemeManager.isDark()) {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = this@SmsTimeoutProgressView.strokeWidth
                color = getColorInt(R.color.eclipse_20)
            } else {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = this@SmsTimeoutProgressView.strokeWidth
                color = getColorInt(R.color.white_20)
            }
        }

        textPaint = Paint().apply {
            isAntiAlias = true
            if (ThemeManager.isDark()) {
                color = getColorInt(R.color.black)
                if (!isInEditMode) {
                    typeface = ResourcesCompat.getFont(context, R.font.sfpro_semibold)
                }
                textSize = this@SmsTimeoutProgressView.convertDPtoPX(32F)
                textAlign = Paint.Align.CENTER
            } else {
                color = getColorInt(R.color.white)
                if (!isInEditMode) {
                    typeface = ResourcesCompat.getFont(context, R.font.sfpro_semibold)
                }
                textSize = this@SmsTimeoutProgressView.convertDPtoPX(32F)
                textAlign = Paint.Align.CENTER
            }
        }
    }

    var maxProgress: Int = 180
        set(value) {
            field = value
            setCurrentProgress(value)
            pausedAt = -1
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        outerRect?.let { rect ->
            canvas.drawArc(rect, startAngle, sweepAngle, false, progressPaint)
        }
        // innerRect is drawn after the arc with a full 360 sweep, so it is painted on top of the
        // progress arc.
        innerRect?.let { rect ->
            canvas.drawArc(rect, startAngle, 360f, false, trackPaint)
        }
        textPosition?.let { point ->
            canvas.drawText(getCurrentProgressText(), point.x, point.y, textPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Largest centred square inside the view, inset by half the stroke width
        val w = width - strokeWidth
        val h = height.toFloat() - strokeWidth
        outerRect = when {
            w > h -> {
                val left = w / 2f - h / 2f + strokeWidth / 2f
                val top = strokeWidth / 2
                val right = left + h
                val bottom = top + h
                RectF(left, top, right, bottom)
            }
            w < h -> {
                val left = strokeWidth / 2
                val top = h / 2f - w / 2f + strokeWidth / 2f
                val right = left + w
                val bottom = top + w
                RectF(left, top, right, bottom)
            }
            else -> {
                val left = strokeWidth / 2f
                val top = strokeWidth / 2f
                RectF(left, top, left + w, top + w)
            }
        }
        // Uses the same rectangle rules as outerRect, so both rings share bounds.
        innerRect = when {
            w > h -> {
                val left = w / 2f - h / 2f + strokeWidth / 2f
                val top = strokeWidth / 2
                val right = left + h
                val bottom = top + h
                RectF(left, top, right, bottom)
            }
            w < h -> {
                val left = strokeWidth / 2
                val top = h / 2f - w / 2f + strokeWidth / 2f
                val right = left + w
                val bottom = top + w
                RectF(left, top, right, bottom)
            }
            else -> {
                val left = strokeWidth / 2f
                val top = strokeWidth / 2f
                RectF(left, top, left + w, top + w)
            }
        }
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs
        // vertically on height/2.
        textPosition = PointF(width / 2f, height / 2f - (textPaint.descent() + textPaint.ascent()) / 2)
    }

    private fun getCurrentProgressText(): String {
        // Example: 125 seconds gives minute=2 and second=5, which formats as "02:05".
        val minute = currentProgress / 60
        val second = currentProgress % 60
        val secondText = if (second < 10) "0${second}" else "$second"
        return "0${minute}:${secondText}"
    }

    // The remaining arc shrinks with the progress and always ends at the top
    private fun setCurrentProgress(value: Int) {
        currentProgress = value
        // Example: with max 180 and value 90, sweepAngle=180 and startAngle=360-180-90=90. The arc
        // runs clockwise from the bottom and ends at 270, the top.
        sweepAngle = currentProgress * 360f / maxProgress
        startAngle = 360f - sweepAngle - 90
        invalidate()
    }

    fun stop() {
        // Paired with start(), which uses this timestamp to deduct the paused time.
        pausedAt = System.currentTimeMillis()
        removeCallbacks(updateRunnable)
    }

    fun start() {
        // Removing first prevents a second queued Runnable, which would tick twice per second.
        removeCallbacks(updateRunnable)
        if (pausedAt != -1L) {
            // Whole seconds, truncated. Example: paused at 100 for 30.7s gives second=30, so the
            // count is set to 70. The immediate post then ticks it to 69.
            val second = ((System.currentTimeMillis() - pausedAt) / 1000).toInt()
            pausedAt = -1
            // The floor of 1 means a pause longer than the remaining time still reaches exactly 0
            // on the immediate tick, so onComplete runs instead of the count going negative.
            setCurrentProgress((currentProgress - second).coerceAtLeast(1))
            post(updateRunnable)
        } else {
            // Without a pause, the first tick comes one second after start.
            postDelayed(updateRunnable, 1000)
        }
    }
}
