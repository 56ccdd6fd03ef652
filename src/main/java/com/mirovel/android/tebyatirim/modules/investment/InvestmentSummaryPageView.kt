/*
 * Page contract for the investment summary: it receives the return summary, the model-portfolio
 * comparison list, or a login prompt. Its progress calls come from SearchView.
 */
package com.mirovel.android.tebyatirim.modules.investment

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.modelportfolio.ModelPortfolioComparisonItem

interface InvestmentSummaryPageView : SearchView {
    fun showSummary(item:InvestmentSummaryItem)
    fun showPortfolioComparison(portfolioComparisonList:List<ModelPortfolioComparisonItem>)
    fun showLoginRequired()
}
