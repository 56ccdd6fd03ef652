/*
 * Contract through which a presenter drives a broker screen: loading and error states, date and
 * symbol labels, date pickers given a date and two bounds, and either the whole broker response or
 * separate buy and sell item lists.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import app.shared.lib.model.api.symbol.broker.BrokerItem
import app.modules.symbolsignals.model.BrokerResponse
import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.Symbol

interface SymbolBrokerView {
    fun showLoading()
    fun hideLoading()
    fun showData(data: BrokerResponse)
    fun showGenericError(string: String)
    fun showStartDate(string: String)
    fun showEndDate(string: String)
    fun showMessage(string: String)
    fun showSymbol(symbol: Symbol)
    fun requestLastYear(startDate: FDate, minusyear: FDate, selectedEndDate: FDate)
    fun requestRange(startDate: FDate, minusyear: FDate, selectedEndDate: FDate)
    fun showPermissionWarning(warning: String)
    fun showBuyItems(items: List<BrokerItem>)
    fun showSellItems(items: List<BrokerItem>)
}
