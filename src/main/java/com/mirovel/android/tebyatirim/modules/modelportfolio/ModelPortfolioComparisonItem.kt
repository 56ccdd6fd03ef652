/*
 * Pairs a customer's profit with the model portfolio's profit for one customer number and period.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import app.resources2.common.date.FDate

data class ModelPortfolioComparisonItem(
        var customerNo: String,

        var period: FDate,

        var customerProfit: Double,

        var modelPortfolioProfit: Double
)
