/*
 * Display contract for the limits screen: loading, row list, and error, warning or info messages.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

interface StockPortfolioTransactionLimitsScreen {
    fun showLoading()
    fun showItems(items: List<StockPortfolioTransactionLimitsItem>)

    fun showError(message: String)
    fun showWarning(message: String)

    fun showInfo(message: String)
}
