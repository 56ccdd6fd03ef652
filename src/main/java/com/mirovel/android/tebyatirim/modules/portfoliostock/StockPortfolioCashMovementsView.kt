/*
 * Custom FrameLayout that shows stock cash movements. On construction it inflates its layout,
 * wires a RecyclerView to a CashMovementsAdapter and asks its presenter to reload. The presenter
 * is built lazily with this view attached and calls back showLoading, showTransactions or
 * showError. These switch the StateLayout between progress, content and message states. The
 * refresh method and the retry button on an error both go to presenter.refresh.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import cv.StateLayout

class StockPortfolioCashMovementsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    Refreshable,
    StockCashTransactionsView {

    private val linearLayoutContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.rowStockPortfolioCashMovements_linearLayout_container)!!
    }
    private val stateLayout: StateLayout by lazy {
        findViewById<StateLayout>(R.id.rowStockPortfolioCahsMovements_stateLayout)!!
    }
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rowStockPortfolioCahsMovements_recyclerView)!!
    }
    private val adapter: CashMovementsAdapter by lazy(::CashMovementsAdapter)

    /**
     * First used in init, so this view is already handed to the builder when the presenter starts
     * loading.
     */
    private val presenter: StockCashTransactionsPresenter by lazy {
        PortfolioStockComponentImpl.builder()
            .view(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }


    override fun showTransactions(items: List<CashMovementItem>) {
        stateLayout.showContent()
        adapter.setItems(items)


        // Content is shown first and the adapter always gets the list, so an empty result clears
        // old rows before the empty-data message covers them.
        if (items.isEmpty()) {
            stateLayout.showMessage().setMessageText("Gösterilecek veri bulunmamaktadır.")
        }
    }


    override fun refresh() {
        presenter.refresh()
    }

    override fun showError(message: String) {
        stateLayout.showMessage().apply {
            setMessageText(message)
            setPositiveText("Tekrar Dene")
            setPositiveListener(View.OnClickListener {
                presenter.refresh()
            })
        }
    }

    override fun showLoading() {
        stateLayout.showProgress()
    }

    init {
        // Inflation must come first, since every lazy findViewById above looks in these children
        // and would throw on !! if run earlier.
        inflateChild(R.layout.row_stock_portfolio_cash_movements, true)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Loading begins as soon as the view is constructed, with no call needed from the host.
        presenter.reload()


    }
}
