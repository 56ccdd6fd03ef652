/*
 * Extends SearchView, which supplies the progress calls, and showOrders receives the sections the
 * presenter builds.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection

interface DailyOrderHistoryView : SearchView {

    fun showOrders(items: List<DailyOrderSection>)
}
