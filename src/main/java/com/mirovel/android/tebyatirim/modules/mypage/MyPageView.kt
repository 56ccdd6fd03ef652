/*
 * Display contract for my page: investment summary, model portfolio comparisons, and signed-out
 * and loading states.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.modelportfolio.ModelPortfolioComparisonItem

interface MyPageView : SearchView {

    fun showPageData(item: InvestmentSummaryItem)

    fun showPortfolios(items: List<ModelPortfolioComparisonItem>)

    fun showNotLoggedIn()

    fun showLoading()

}
