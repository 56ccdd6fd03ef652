package com.mirovel.android.tebyatirim.uikit

/**
 * Plain holder; list values are not checked against min or max.
 */
data class Steps(
        val list: List<Double>,
        val min: Double,
        val max: Double
)
