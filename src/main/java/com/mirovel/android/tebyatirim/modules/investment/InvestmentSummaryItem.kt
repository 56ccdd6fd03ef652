/*
 * Holds six return figures as strings: stock and VIOP, each weekly, monthly and annual. The
 * presenter fills them, and the fragment's view holder formats them and colors them by sign.
 */
package com.mirovel.android.tebyatirim.modules.investment

data class InvestmentSummaryItem(val stockWeekly: String,
                            val stockMonthly: String,
                            val stockAnnualy: String,
                            val viopWeekly: String,
                            val viopMonthly: String,
                            val viopAnnualy: String) {
    override fun toString(): String {
        return "InvestmentSummaryItem(stockWeekly=$stockWeekly, stockMonthly=$stockMonthly, stockAnnualy=$stockAnnualy, viopWeekly=$viopWeekly, viopMonthly=$viopMonthly, viopAnnualy=$viopAnnualy)"
    }
}
