/*
 * Contract ViopDailyOrdersFragment implements: rendering order sections and pages, reporting
 * deletes, errors and messages, offering account selection, and opening the modify,
 * condition-modify and chain-edit screens; it extends SearchView.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DisplayableOrder
import app.symbolsearch.contract.SearchView
import e.a.a.c.d.summary.InvestmentSummaryView

interface ViopDailyOrderView : SearchView {
    /**
     * index defaults to 0; the fragment passes it to refreshOrders once the success dialog is
     * dismissed.
     */
    fun showDeleteSuccess(message: String, index: Int = 0)
    fun showDailyOrders(orders: List<DailyOrderSection>, selectedIndex: Int)
    fun updateItems(items: List<DisplayableOrder>?, order: List<InvestmentSummaryView>?, selectedIndex: Int)
    fun onModifyOrder(viopDailyOrderItem: TebViopDailyOrder)
    fun showErrorMessage(message: String) // Error alerdialog icin
    fun showAccountSelection(accounts: List<String>)
    fun showMessage(message: String)
    fun openChainOrderEdit(viopDailyOrderItem: TebViopDailyOrder, chainList: List<TebViopDailyOrder>)
    fun openConditionOrderModify(viopDailyOrderItem: TebViopDailyOrder)
    fun openOrderModify(viopDailyOrderItem: TebViopDailyOrder, index: Int)
}
