/*
 * Holds a roundedStep value together with min and max bounds.
 */
package com.mirovel.android.tebyatirim.uikit

data class RoundedStep(
        val roundedStep: Double,
        val min: Double,
        val max: Double
)
