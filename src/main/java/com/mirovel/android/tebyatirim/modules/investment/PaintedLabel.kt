/*
 * Holds a paint, the text, and the x and y to draw the text at.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.graphics.Paint

class PaintedLabel(
    val paint: Paint,
    val textX: Float,
    val textY: Float,
    val text: String
)
