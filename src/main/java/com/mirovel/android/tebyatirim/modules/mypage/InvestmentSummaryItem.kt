/*
 * Immutable set of six display strings, weekly, monthly and annual, for stock and VIOP.
 */
package com.mirovel.android.tebyatirim.modules.mypage

data class InvestmentSummaryItem(
    val stockWeekly: String,
    val stockMonthly: String,
    val stockAnnualy: String,
    val viopWeekly: String,
    val viopMonthly: String,
    val viopAnnualy: String
)
