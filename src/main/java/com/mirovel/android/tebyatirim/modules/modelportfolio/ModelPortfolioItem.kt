/*
 * Carries display values for one model portfolio row. The amount is only a constructor parameter
 * and is not stored.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import com.mirovel.android.core.configuration.model.Symbol

class ModelPortfolioItem(
    val symbol: Symbol,
    val percentageDisplay: String,
    val count: Int,
    val amountDisplay: String,
    val orderType: String,
    amount: Double,
    val priceDisplay: String
)
