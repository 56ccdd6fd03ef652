/*
 * Lets the presenter show loading and the built balance rows, on top of SearchView.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import app.symbolsearch.contract.SearchView

interface PortfolioExchangeMovementsView : SearchView {
    fun showLoading()
    fun showItems(items: List<PortfolioExchangeMovementsItem>)

}
