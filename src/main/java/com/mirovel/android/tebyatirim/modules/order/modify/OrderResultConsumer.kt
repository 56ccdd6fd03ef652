/*
 * Handles a successful modification by hiding progress and passing the result message to the
 * presenter's view as order-type text. T must be OrderResult, or the cast throws.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import com.mirovel.android.tebyatirim.modules.order.OrderResult
import app.symbolsearch.contract.SearchView
import io.reactivex.functions.Consumer

class OrderResultConsumer<T> constructor(private val view: SearchView, val presenter: OrderModifyPresenter) : Consumer<T> {

    override fun accept(t: T) {
        with(presenter) {
            view.dismissProgress()
            viewable.setOrderTypeText((t as OrderResult).message)
        }
    }

}
