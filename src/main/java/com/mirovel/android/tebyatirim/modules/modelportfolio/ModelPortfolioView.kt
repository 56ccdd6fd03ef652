/*
 * Callbacks the presenter uses to show the portfolio chart, the index chart, an empty-state
 * message or an error text.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import com.mirovel.android.core.view.linechart.datamodel.ChartData

interface ModelPortfolioView {
    fun showValueChart(valueList: List<ChartData>)
    fun showReturnChart(returnChart: List<ChartData>)
    fun showEmptyState(messageText: String)
    fun showError(message: String)

}
