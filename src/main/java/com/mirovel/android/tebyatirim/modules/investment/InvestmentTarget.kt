/*
 * Holds one investment target; progressPercent truncates cumulative over target income to a whole
 * percent, so 2500 of 10000 gives 25.
 */
package com.mirovel.android.tebyatirim.modules.investment

import app.resources2.common.date.FDate

data class InvestmentTarget(
    val currentTarget: Double,
    val monthlyActualAverageIncome: Double,
    val targetEndDate: FDate,
    val targetIncome: Double,
    val requiredStartAmount: Double,
    val targetNo: Int,
    val totalIncomeCumulative: Double
) {

    val progressPercent = (totalIncomeCumulative / targetIncome * 100).toInt()
}
