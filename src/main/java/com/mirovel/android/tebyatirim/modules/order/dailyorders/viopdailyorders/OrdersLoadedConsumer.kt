/*
 * Receives the merged, sorted order list from the presenter's load, hides the progress and shows
 * the list on the presenter's view; the cast is unchecked, so the element types are not verified
 * here.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import app.symbolsearch.contract.SearchView
import e.a.a.c.d.summary.InvestmentSummaryView

@Suppress("UNCHECKED_CAST")
internal class OrdersLoadedConsumer<T>(private val searchView: SearchView,
                                       private val presenter: ViopDailyOrdersPresenter) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        searchView.dismissProgress()
        presenter.viewable.showConditionItems(t as List<InvestmentSummaryView>)
    }
}
