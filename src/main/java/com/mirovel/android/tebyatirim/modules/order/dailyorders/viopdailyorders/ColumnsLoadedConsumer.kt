/*
 * Receives the loaded column configuration on an Rx stream, hides the search view's progress and
 * passes the value, cast to ColumnList, to the presenter's view; a value of any other type throws
 * ClassCastException.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.ColumnList

internal class ColumnsLoadedConsumer<T>(private val searchView: SearchView,
                                        private val presenter: ViopDailyOrdersPresenter) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        searchView.dismissProgress()
        presenter.viewable.setColumns(t as ColumnList)
    }
}
