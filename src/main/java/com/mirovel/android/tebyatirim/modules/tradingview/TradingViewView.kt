/*
 * Lets the presenter pass a fully built URL to whatever displays it.
 */
package com.mirovel.android.tebyatirim.modules.tradingview

interface TradingViewView {

    fun loadUrl(url: String)
}
