/*
 * Contract for the symbol detail screen, which extends search with order approval results,
 * per-side messages and an amount setter.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView

interface SymbolDetailView : SearchView {
    fun showOrderApproval(approveModel: OrderApproveEntity, buySell: BuySellType)
    fun showOrderApprovalError(orderApproveViewable: OrderApproveView, buySell: BuySellType, message: String)
    /**
     * The tab index tells the screen which tab the message belongs to.
     */
    fun showMessage(message: String, buySell: BuySellType, orderApproveViewable: OrderApproveView, tab: Int)
    fun setValueAmount(amount: Int)
}
