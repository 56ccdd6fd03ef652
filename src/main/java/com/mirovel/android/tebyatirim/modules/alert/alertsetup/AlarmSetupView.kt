/*
 * Lists the screen calls AlarmSetupPresenter makes on top of SearchView. They cover progress and
 * errors, the symbol, price and bid/ask texts, the price-source and criteria option lists, the
 * alarm mode, and the news and price notices.
 */
package com.mirovel.android.tebyatirim.modules.alert.alertsetup

import app.base.common.resources.modules.alarm.component.model.CriteriaItem
import app.base.common.resources.modules.alarm.component.model.IndicatorItem
import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.Symbol

interface AlarmSetupView : SearchView {

    fun hideProgress()

    fun showError(reason: String)

    fun showSymbol(symbol: Symbol)

    fun setHasNews(enable: Boolean, hasNews:Boolean?)

    /**
     * The presenter passes the bid text first and the ask text second.
     */
    fun showBidAsk(lastPrice: String, lastKey: String)

    fun showPrice(price: Double)

    fun setPriceSourceOptions(options: List<IndicatorItem>)

    fun setCriteriaOptions(options: List<CriteriaItem>)

    fun showAlarmMessage(text:String)

    fun showPriceAlarmOnly()

    /**
     * The third argument receives the tick size that computeTickSize returns.
     */
    fun showPriceDetails(lastPrice: Double?, symbolDetailDigitCount: Int?, computeTickSize: Double)

    fun showNewsAlarmOnly()

    fun showNewsNotice(text: String)
}
