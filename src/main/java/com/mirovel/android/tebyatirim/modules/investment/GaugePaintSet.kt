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
