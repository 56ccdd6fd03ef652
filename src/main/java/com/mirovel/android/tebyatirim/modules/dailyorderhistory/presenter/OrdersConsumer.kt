/*
 * Delivers a finished load: it hides the progress on the given view, then casts the value to a
 * section list and shows it through the presenter's view.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection
import io.reactivex.functions.Consumer

class OrdersConsumer<T>(private val searchView: SearchView, private val presenter: DailyOrderHistoryPresenter) : Consumer<T> {
    override fun accept(t: T) {
        searchView.dismissProgress()
        presenter.viewable.showOrders(t as List<DailyOrderSection>)
    }
}
