/*
 * Screen contract that the presenter and its consumers drive. On top of the progress and error
 * calls inherited from SearchView, it receives the column layout, the sorted order list, a
 * confirmation request and the success message.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import e.a.a.c.d.summary.InvestmentSummaryView

interface ViopDailyOrdersView : SearchView {

    fun showLoading()

    fun showConditionItems(conditionItems: List<InvestmentSummaryView>)

    fun setColumns(columns: ColumnList)

    fun showOrderConfirmation(entities: List<OrderApproveEntity>, item: ViopAdvanceOrderItem)

    fun showOrderSuccess(message: String)

}
