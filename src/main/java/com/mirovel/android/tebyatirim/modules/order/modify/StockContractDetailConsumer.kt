/*
 * Fills the price picker when contract details arrive, after hiding progress. It preselects the
 * presenter's current price, or the contract's last price when that is null.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import com.mirovel.android.core.configuration.model.TradeContractDetail
import app.symbolsearch.contract.SearchView
import app.resources2.model.number.FNumber
import io.reactivex.functions.Consumer

class StockContractDetailConsumer<T>(private val searchView: SearchView, private val presenter: StockOrderModifyPresenter) : Consumer<T> {
    override fun accept(t: T) {
        searchView.dismissProgress()

        t as TradeContractDetail
        with(presenter) {
            viewable.setPriceSelectData(t.digitCount, t.priceList)

            // The null check cannot smart-cast the mutable price property, so the non-null branch
            // still needs an elvis default.
            if (price != null) {
                viewable.setPriceSelectValue(FNumber.create(price ?: 0.0).toString())
            } else {
                viewable.setPriceSelectValue(FNumber.create(t.lastPrice).toString())
            }
        }
    }
}
