package com.mirovel.android.tebyatirim.modules.investment

import android.graphics.Paint
import android.graphics.RectF

/**
 * The val fields cannot be reassigned, but the Paint and RectF objects themselves stay mutable.
 */
class GaugePaintSet (
    val paint1: Paint,
    val paint2: Paint,
    val paint3: Paint,
    val rect1: RectF,
    val rect2: RectF,
    val rect3: RectF
)
{
    // The names the bar chart draws with: each bar's bounds with its paint.
    val bounds: RectF get() = rect1
    val backgroundPaint: Paint get() = paint1
    val outerBounds: RectF get() = rect2
    val textPaint: Paint get() = paint2
    val innerBounds: RectF get() = rect3
    val linePaint: Paint get() = paint3
}
