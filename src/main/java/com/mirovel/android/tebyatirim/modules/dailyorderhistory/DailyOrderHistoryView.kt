/*
 * Callbacks the presenter drives on the fragment. showMessage, which search uses for the range
 * error, comes from SearchView.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory

import app.resources2.common.date.FDate
import app.symbolsearch.contract.SearchView

interface DailyOrderHistoryView : SearchView {
    fun setHistoryTypes(historyTypes: List<String>)
    fun showStockHistory(selectedCustomerNo: String, selectedAccountNo: String, startDate: FDate, lastDate: FDate)
    fun showViopHistory(selectedCustomerNo: String, selectedAccountNo: String, startDate: FDate, lastDate: FDate)
}
