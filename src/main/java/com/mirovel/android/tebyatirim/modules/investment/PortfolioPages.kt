package com.mirovel.android.tebyatirim.modules.investment

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.modelportfolio.ModelPortfolioComparisonItem

interface PortfolioPages : SearchView {
    fun showSummary(item:ExchangeMovement)
    fun showPortfolioComparison(portfolioComparisonList:List<ModelPortfolioComparisonItem>)
    fun showLoginRequired()
}
