/*
 * Adds trigger-order setters to the search view: stock value, digit count, trigger price and
 * direction choices.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.symbolsearch.contract.SearchView

interface TriggerOrderView : SearchView {

    fun setStockValue(value: String?)
    fun setDigitCount(value: Int)
    fun setTriggerPrice(value: Double)
    fun setTriggerPriceDirectionType(value: String?)

    fun setDateLertRightViewTriggerPriceDirectionType(value: List<String>?)

}
