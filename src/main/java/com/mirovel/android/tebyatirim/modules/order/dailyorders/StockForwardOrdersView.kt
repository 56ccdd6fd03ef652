/*
 * The screen the stock trigger-instruction presenter drives: a loading state, the column list and
 * instruction rows, an approval entity for a chosen row, and message and error texts.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import e.a.a.c.d.summary.InvestmentSummaryView

interface StockForwardOrdersView {

    fun showLoading()
    fun showMessage(message:String)
    fun setColumns(columns: ColumnList)
    fun showOrders(instructions:List<InstructionListItem>)
    fun showOrderDetail(entity: OrderApproveEntity, accounts: InvestmentSummaryView)
    fun showError(message:String)
}
