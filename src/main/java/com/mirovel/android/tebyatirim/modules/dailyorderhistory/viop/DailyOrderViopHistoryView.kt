/*
 * Callbacks the VIOP history presenter uses to drive its screen, added to SearchView's progress
 * handling.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection

interface DailyOrderViopHistoryView : SearchView {
    fun showAccountPicker(list: MutableList<String>)
    fun showError(message: String)
    fun showOrders(list: List<DailyOrderSection>)
}
