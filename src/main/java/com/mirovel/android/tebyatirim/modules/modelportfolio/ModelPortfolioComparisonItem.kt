package com.mirovel.android.tebyatirim.modules.modelportfolio

import app.core.common.data.model.time.FDate

/**
 * One period's profit for a customer, set beside the model portfolio's profit for that period.
 */
data class ModelPortfolioComparisonItem(
        var customerNo: String,

        var period: FDate,

        var customerProfit: Double,

        var modelPortfolioProfit: Double
)
