/*
 * Holds one month's investment figures: cumulative target income and portfolio, stock and VİOP
 * income, portfolio averages and cumulative totals.
 */
package com.mirovel.android.tebyatirim.modules.investment

import app.resources2.common.date.FDate

/**
 * The stock and VİOP income values are private, so other code can read only the month, targets,
 * averages and totals.
 */
data class InvestmentPortfolio(
        val monthDate: FDate,
        val targetIncomeCumulative: Double,
        val targetPortfolioCumulative: Double,
        private val stockActualIncome: Double,
        private val StockActualIncomeCumulative: Double,
        private val stockPotentialIncome: Double,
        private val viopActualIncome: Double,
        private val viopActualIncomeCumulative: Double,
        val stockPortfolioAverage: Double,
        val viopPortfolioAverage: Double,
        val totalActualIncomeCumulative: Double,
        val totalIncomeCumulative: Double
)
