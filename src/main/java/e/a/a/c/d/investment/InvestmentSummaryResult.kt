/*
 * Holds stock and VIOP income strings for each period; every field starts empty until a parser
 * sets it.
 */
package e.a.a.c.d.investment

data class InvestmentSummaryResult(
        var stockWeekly:String="",
        var stockMonthly:String="",
        var stockAnnualy:String="",
        var viopWeekly:String="",
        var viopMonthly:String="",
        var viopAnnualy:String=""
)
