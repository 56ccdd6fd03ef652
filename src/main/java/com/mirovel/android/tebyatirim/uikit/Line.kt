/*
 * Value holder for one drawn line: paint, horizontal span, vertical position and text placement.
 */
package com.mirovel.android.tebyatirim.uikit

import android.graphics.Paint

data class Line(
        val paint: Paint,
        val startX: Float,
        val endX: Float,
        val posY: Float,
        val textPosY: Float,
        val textPosMiddle: Float,
        val text: String
)
