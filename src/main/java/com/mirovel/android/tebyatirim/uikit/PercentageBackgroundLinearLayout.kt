/*
 * Fills a share of a linear layout's width with a copy of its own background, anchored to the
 * right or left edge, and draws the children on top. The background is copied at construction and
 * the real one is made transparent. onLayout and setPercentage set the copy's bounds from the last
 * laid-out size.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.mirovel.android.tebyatirim.R
import theme.LinearLayout

class PercentageBackgroundLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var lastWidth = 0
    private var lastHeight = 0

    private var percentage = 0.0
    private var fromRight = true

    private var backgroundFill: Drawable? = null

    init {
        val background = this.background

        val state = background.constantState
        // A mutated copy can have bounds set without affecting other users of the same drawable.
        // With no constant state, the fill stays null and nothing extra is drawn.
        backgroundFill = state?.newDrawable()?.mutate()

        this.setBackgroundColor(0)

        var myAttr = attrs?.let { context.theme.obtainStyledAttributes(it, R.styleable.PercentageBackgroundLinearLayout, 0, 0) }
        // Styled attribute index 1 gives the percentage and index 0 the side. A value of 0 at
        // index 0, which is the default, anchors the fill to the right.
        percentage = myAttr?.getInt(1, 0)?.toDouble() ?: 0.0
        fromRight = (myAttr?.getInt(0,0) ?: 0) == 0

        myAttr?.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.let {
            // The fill is drawn before super so that children appear above it.
            backgroundFill?.draw(it)
        }

        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Bounds are recomputed only when the size changes. For example, width 300 at 40 percent
        // covers x 180 to 300 from the right, or 0 to 120 from the left.
        if (lastWidth != width || lastHeight != height) {
            lastWidth = width
            lastHeight = height

            if (fromRight) {
                backgroundFill?.setBounds((lastWidth * ((100.0 - percentage) / 100.0)).toInt(),
                                            0, lastWidth , lastHeight)
            } else {
                backgroundFill?.setBounds(0, 0, (lastWidth * (percentage / 100.0)).toInt(), lastHeight)
            }
        }
    }

    fun setPercentage(percentage: Double) {
        this.percentage = percentage

        // Before the first layout the value is only stored, and onLayout applies it once a size is
        // known.
        if (width != 0 && height != 0) {
            if (fromRight) {
                backgroundFill?.setBounds((lastWidth * ((100.0 - percentage) / 100.0)).toInt(),
                                            0, lastWidth , lastHeight)
            } else {
                backgroundFill?.setBounds(0, 0, (lastWidth * (percentage / 100.0)).toInt(), lastHeight)
            }
            invalidate()
        }
    }
}
