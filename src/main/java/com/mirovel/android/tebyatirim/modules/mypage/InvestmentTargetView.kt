/*
 * The presenter calls these to show the target, an empty state, a signed-out state or loading.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.investment.InvestmentTarget

interface InvestmentTargetView : SearchView {

    fun showInvestmentTarget(investmentTarget: InvestmentTarget)

    fun showContentEmpty()

    fun showNotLoggedIn()

    fun showLoading()

}
