/*
 * Callbacks a symbol graph screen implements to show loading, historical points, an error text or
 * an empty-data message.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint

interface SymbolGraphView {
    fun showLoading()
    fun showGraph(symbolGraphDataList: List<HistoricalPoint>)
    fun showError(message: String)
    fun showEmptyMessage(message: String)
}
