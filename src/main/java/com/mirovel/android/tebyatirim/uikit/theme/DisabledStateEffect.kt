/*
 * Dims a view according to its drawable state. A view whose states lack state_enabled is shown at
 * half alpha. A pressed clickable view is drawn through a hardware layer whose paint darkens its
 * colors. applyDisabledState picks the path for a ThemedView, reading the state array through
 * extractStates and taking the shared paint from getDisabledPaint. When neither dimming applies,
 * alpha goes back to 1 and any layer is removed, so earlier effects do not linger.
 */
package com.mirovel.android.tebyatirim.uikit.theme

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

object DisabledStateEffect {

    /**
     * Built on the first getDisabledPaint call and reused by every later call.
     */
    private var disabledPaint: Paint? = null

    fun getDisabledPaint(): Paint {
        disabledPaint ?: let {
            disabledPaint = Paint()
            val alpha = 0.8f
            val colorMatrix = ColorMatrix()
            // Each RGB channel is scaled by alpha and offset by alpha, while alpha is unchanged;
            // red 200 becomes 200*0.8+0.8 = 160.8.
            colorMatrix.set(
                    floatArrayOf(
                            alpha, 0f, 0f, 0f, alpha,
                            0f, alpha, 0f, 0f, alpha,
                            0f, 0f, alpha, 0f, alpha,
                            0f, 0f, 0f, 1f, 0f
                    )
            )
            disabledPaint?.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
        return disabledPaint!!
    }


    fun applyDisabledState(themedView: ThemedView, drawableStates: IntArray) {
        val enabled = themedView.themeAttributes.isEnabled()

        (themedView as? View)?.let { v ->
            if (!v.isClickable && !v.isLongClickable || !enabled)
                applyDisabledStateToView(v, drawableStates)
            else {
                val states = extractStates(drawableStates)
                if (!states[0]) {
                    v.alpha = .5f
                    if (v.layerType != View.LAYER_TYPE_NONE)
                        v.setLayerType(View.LAYER_TYPE_NONE, null)
                } else if (states[1]) {
                    // pressed clickable views are drawn through the dimming paint
                    if (v.isClickable) {
                        v.setLayerType(View.LAYER_TYPE_HARDWARE, getDisabledPaint())
                        if (v.alpha != 1f)
                            v.alpha = 1f
                    }
                } else {
                    if (v.alpha != 1f)
                        v.alpha = 1f
                    if (v.layerType != View.LAYER_TYPE_NONE)
                        v.setLayerType(View.LAYER_TYPE_NONE, null)
                }
            }
        }

    }

    fun applyDisabledStateToView(view: View, drawableStates: IntArray) {
        if (!extractStates(drawableStates)[0]) {
            view.alpha = .5f
            if (view.layerType != View.LAYER_TYPE_NONE)
                view.setLayerType(View.LAYER_TYPE_NONE, null)
        } else {
            if (view.alpha != 1f)
                view.alpha = 1f
            if (view.layerType != View.LAYER_TYPE_NONE)
                view.setLayerType(View.LAYER_TYPE_NONE, null)
        }

    }

    /**
     * Returns flags in the order enabled, pressed, selected, checked; an empty array yields all
     * false.
     */
    fun extractStates(drawableStates: IntArray): BooleanArray {
        var stateEnabled = false
        var statePressed = false
        var stateSelected = false
        var stateChecked = false

        for (state in drawableStates) {
            if (state == android.R.attr.state_enabled) {
                stateEnabled = true
            }
            if (state == android.R.attr.state_pressed) {
                statePressed = true
            }
            if (state == android.R.attr.state_selected) {
                stateSelected = true
            }
            if (state == android.R.attr.state_checked) {
                stateChecked = true
            }
        }

        return booleanArrayOf(
                stateEnabled,
                statePressed,
                stateSelected,
                stateChecked
        )
    }
}
