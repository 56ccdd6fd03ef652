/*
 * Screen contract for picking a date range for a symbol's broker data: it shows the symbol, start
 * and end dates, messages and the range's tabs, and asks for a date within min and max.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.Symbol

interface SymbolBrokerDateView {
    fun showStartDate(date: String)
    fun showSymbolTabs(symbol: Symbol, startDate: FDate, endDate: FDate)
    fun showMessage(message: String)
    fun showStateMessage(message: String)
    fun showSymbol(symbol: Symbol)
    fun showEndDate(date: String)
    fun requestRange(date: FDate, min: FDate, max: FDate)
    fun requestLastYear(date: FDate, min: FDate, max: FDate)
}
