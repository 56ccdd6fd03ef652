/*
 * Screen contract for the model portfolio screen, built on SearchView: it shows the buy-limit
 * total and the portfolio rows, takes an amount, switches submit on or off, and shows an order
 * confirmation or an error.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView

interface ModelPortfolioMatchView : SearchView {
    fun showTotal(buyLimit: String)

    fun showApproveError(orderApproveView: OrderApproveView, error: String)

    fun showRows(rows: List<ModelPortfolioItem>)

    fun setAmount(amount: Double)

    fun setSubmitEnabled(enabled: Boolean)

    fun showOrderConfirmation(entities: List<OrderApproveEntity>)

    fun showError(error: String)
}
