/*
 * Display side of SymbolDepthPresenter: it receives built depth rows, the level count, the
 * more-levels or fewer-levels state and warning text.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem

interface DepthView {
    fun setRows(rows: kotlin.collections.List<SymbolDepthDataItem>)
    fun showFewerLevels()
    fun showMoreLevels()
    fun setLevelCount(levelCount: Int)
    fun showWarning(errorMessage: String?)
}
