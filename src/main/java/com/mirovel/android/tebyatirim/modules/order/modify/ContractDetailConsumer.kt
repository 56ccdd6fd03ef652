/*
 * Handles a loaded contract detail. It hides progress, then fills the modify screen's price
 * selector, price and total fields from the presenter's order.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import com.mirovel.android.core.configuration.model.TradeContractDetail
import app.storage.formatNumber
import app.symbolsearch.contract.SearchView
import io.reactivex.functions.Consumer

class ContractDetailConsumer<T> constructor(private val view: SearchView, val presenter: OrderModifyPresenter) : Consumer<T> {

    override fun accept(t: T) {
        with(presenter) {
            view.dismissProgress()
            (t as TradeContractDetail).run {
                viewable.setPriceSelectData(digitCount, priceList)
                // The shown price is the existing order's price, not one from the loaded detail.
                // Only the digit count and price list come from the detail.
                viewable.setPriceSelectValue(formatNumber(tebStockDailyOrder.price, digitCount))
                viewable.setMainOrderTopRightValue(formatNumber(tebStockDailyOrder.price, digitCount))
                viewable.setMainOrderBottomRightValue(formatNumber(tebStockDailyOrder.price * tebStockDailyOrder.amount, 0))
            }
        }
    }

}
