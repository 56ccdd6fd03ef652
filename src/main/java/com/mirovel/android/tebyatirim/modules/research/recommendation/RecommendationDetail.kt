/*
 * Holds one keyed detail entry; only sendingDate can change, defaulting to zero.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

data class RecommendationDetail(
    val key: String,
    val value: String,
    val text: String,
    var sendingDate: Long = 0
)
