/*
 * Callbacks a portfolio tab's presenter makes on its screen: open a trade detail of a given type,
 * open an order form with symbol detail, or show a typed status message.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import com.mirovel.android.tebyatirim.uikit.StatusType

interface PortfolioTabView {
    fun openTradeDetail(type: TradeDetailType, item: TebPortfolioItem)
    fun openOrderForm(item: TebPortfolioItem, detail: SymbolDetail)
    fun showMessage(message: String, type: StatusType)
}
