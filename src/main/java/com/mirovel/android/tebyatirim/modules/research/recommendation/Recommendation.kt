/*
 * Holds one research recommendation as read-only values: entry, target and stop-loss prices,
 * flags, three Symbol references and a detail map keyed by string.
 */
package com.mirovel.android.tebyatirim.modules.research.recommendation

import com.mirovel.android.core.configuration.model.Symbol

/**
 * Data-class equality and copy cover every field, including the details map.
 */
data class Recommendation(
    val date: Long,
    val category: String,
    val categoryId: Int,
    val categorySymbol: String,
    val id: String,
    val symbolCode: String,
    val analysistId: String,
    val buyAndSell: Boolean,
    val direction: String,
    val takeProfit: Boolean,
    val targetPrice: Double,
    val price: Double,
    val stopLossPrice: Double,
    val stopLossRatio: Double,
    val status: Boolean,
    val details: Map<String, RecommendationDetail>,
    val symbol: Symbol,
    val symbolFirst: Symbol,
    val symbolSecond: Symbol
)
