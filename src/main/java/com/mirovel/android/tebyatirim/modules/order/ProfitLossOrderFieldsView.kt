/*
 * A view contract for a profit and loss order form: on top of SearchView, it takes the stock name,
 * digit count, profit and loss prices and percents, their visible and enabled states, the validity
 * type and four option lists through setters.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.symbolsearch.contract.SearchView

interface ProfitLossOrderFieldsView : SearchView {

    fun setStockName(value: String?)
    fun setDigitCount(value: Int)
    fun setProfitPrice(value: Double)
    fun setProfitPercent(value: Double)
    fun setProfitVisible(value: Boolean)
    fun setLossPrice(value: Double)
    fun setLossPercent(value: Double)
    fun setLossVisible(value: Boolean)
    fun setValidityType(value: String?)
    fun setProfitEnabled(value: Boolean)
    fun setLossEnabled(value: Boolean)

    fun setDataLeftRightViewProfitOrderType(value: List<String>?)
    fun setDataLeftRightViewProfitType(value: List<String>?)
    fun setDataLeftRightViewLossOrderType(value: List<String>?)
    fun setDataLeftRightViewLossType(value: List<String>?)

}
