/*
 * Contract for the target investment screen, on top of SearchView: it shows a loading, empty or
 * login-required state, a filled target with its bar chart items, a cancel warning, and a target's
 * progress value between a min and a max.
 */
package com.mirovel.android.tebyatirim.modules.investment

import app.symbolsearch.contract.SearchView

interface TargetInvestmentView : SearchView {

    fun showEmptyState()

    fun showInvestmentData(targetValue: String, targetName: String, targetEndDate: String, currentReduction: String, currentReductionValue:String, targetProgressPercent: Int, targetFeaturedIconRes: Int, totalIncomeCumulative: String, targetCharts: List<TargetBarItem>)

    fun showCancelWarning(message:String)

    fun showLoginRequired()

    fun showTargetProgress(targetValue: Double, min: Int, max: Int)

    fun showLoading()
}
