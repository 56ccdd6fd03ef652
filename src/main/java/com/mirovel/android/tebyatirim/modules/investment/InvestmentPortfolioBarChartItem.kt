/*
 * Holds three numeric values for one dated chart bar.
 */
package com.mirovel.android.tebyatirim.modules.investment

import app.resources2.common.date.FDate

data class InvestmentPortfolioBarChartItem(
        val value1: Double,
        val value2: Double,
        val value3: Double,
        val date: FDate
)
