/*
 * Extends SearchView with calls that show trade menu tabs with a selected position, warning texts
 * and the portfolio sections to list.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.portfoliostock.PortfolioOption
import com.mirovel.android.tebyatirim.modules.trademenu.model.PortfolioPagerItem

interface PortfolioListView : SearchView {
    fun showTradeMenu(tabs: List<PortfolioPagerItem>, position: Int)
    fun showWarnings(warnings: List<String>)
    fun showSections(sections: List<PortfolioOption>)
}
