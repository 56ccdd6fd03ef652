package com.mirovel.android.tebyatirim.modules.order

import app.resources2.type.MessageType
import app.symbolsearch.contract.SearchView

/**
 * Every value arrives as ready-formatted text. OrderPricePresenter uses "-" for a missing figure.
 */
interface OrderPriceView : SearchView {
    fun showOrderPrices(priceText: String, changeText: String, changeDirection: MessageType, buyText: String, buyDepthText: String, sellText: String, sellDepthText: String)
}
