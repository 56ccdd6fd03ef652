/*
 * Handles a finished order modification: it hides progress, then shows the OrderResult message in
 * the view header.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import com.mirovel.android.tebyatirim.modules.order.OrderResult
import app.symbolsearch.contract.SearchView
import io.reactivex.functions.Consumer

class ModifyResultConsumer<T>(private val searchView: SearchView, private val presenter: StockOrderModifyPresenter) : Consumer<T> {
    override fun accept(t: T) {
        searchView.dismissProgress()

        // A value that is not an OrderResult throws ClassCastException here, after progress has
        // already been hidden.
        t as OrderResult

        presenter.viewable.setHeaderText(t.message)

    }
}
