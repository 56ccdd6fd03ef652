/*
 * Turns an investment summary result into six display strings for stock and VIOP returns over
 * weekly, monthly and annual periods. Each string starts with a percent sign.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import e.a.a.c.d.investment.InvestmentSummaryResult
import app.resources2.model.number.FNumber
import io.reactivex.functions.Function

internal object InvestmentItemMapper : Function<InvestmentSummaryResult, InvestmentSummaryItem> {
    override fun apply(item: InvestmentSummaryResult): InvestmentSummaryItem {
        // An empty source value becomes "%0" and is not passed to FNumber. Any other value is "%"
        // followed by FNumber's text for it. The arguments are positional, so the order stock
        // weekly, monthly, annual and then VIOP weekly, monthly, annual must match the
        // constructor.
        return InvestmentSummaryItem(
                if (item.stockWeekly.isEmpty()) "%0" else "%${FNumber.of(item.stockWeekly).toString()}",
                if (item.stockMonthly.isEmpty()) "%0" else "%${FNumber.of(item.stockMonthly).toString()}",
                if (item.stockAnnualy.isEmpty()) "%0" else "%${FNumber.of(item.stockAnnualy).toString()}",
                if (item.viopWeekly.isEmpty()) "%0" else "%${FNumber.of(item.viopWeekly).toString()}",
                if (item.viopMonthly.isEmpty()) "%0" else "%${FNumber.of(item.viopMonthly).toString()}",
                if (item.viopAnnualy.isEmpty()) "%0" else "%${FNumber.of(item.viopAnnualy).toString()}"
        )
    }
}
