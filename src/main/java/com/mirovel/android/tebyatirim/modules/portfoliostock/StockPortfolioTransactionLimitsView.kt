/*
 * Custom FrameLayout for the stock transaction limits list, built like the cash movements view,
 * but its presenter also gets the hosting LifecycleOwner. Construction inflates the layout,
 * attaches a StockPortfolioTransactionLimitsAdapter, calls presenter.retry and makes the info icon
 * ask the presenter for limits info. The presenter answers through showLoading, showItems,
 * showError, showInfo and showWarning. The first three switch the StateLayout at once, showInfo
 * does so after a delay, and showWarning opens a popup on the info icon.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.InfoPopupWindow
import cv.StateLayout
import theme.ImageView

class StockPortfolioTransactionLimitsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    Refreshable,
    StockPortfolioTransactionLimitsScreen {

    private val linearLayoutContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.rowStockPortfolioTransactionLimits_linearLayout_container)!!
    }
    private val imageViewInfoMessage: ImageView by lazy {
        findViewById<ImageView>(R.id.rowStockPortfolioTransactionLimits_imageView_info)!!
    }
    private val stateLayout: StateLayout by lazy {
        findViewById<StateLayout>(R.id.rowStockPortfolioTransactionLimits_stateLayout)!!
    }
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rowStockPortfolioTransactionLimitsItem_recyclerView)!!
    }
    /**
     * The hosting Context is cast to LifecycleOwner at construction; any other Context type throws
     * ClassCastException here.
     */
    private var owner: LifecycleOwner = context as LifecycleOwner
    private val adapter: StockPortfolioTransactionLimitsAdapter by lazy(::StockPortfolioTransactionLimitsAdapter)

    /**
     * Built lazily from this view and owner; owner is set by its initializer above, before init,
     * so it is ready when retry first touches the presenter.
     */
    private val presenter: PortfolioStockPresenter by lazy {
        PortfolioStockViewComponentImpl.builder()
            .setView(this)
            .setLifecycleOwner(owner)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    override fun refresh() {
        presenter.refresh()
    }

    override fun showItems(items: List<StockPortfolioTransactionLimitsItem>) {
        stateLayout.showContent()
        adapter.setItems(items)


        // An empty list still clears the adapter before the empty-data message replaces the
        // content.
        if (items.isEmpty()) {
            stateLayout.showMessage().setMessageText("Gösterilecek veri bulunmamaktadır.")
        }
    }

    override fun showWarning(message: String) {
        // The popup is anchored to the info icon, the same icon whose click is forwarded to
        // showLimitsInfo below.
        InfoPopupWindow(context, message).showAtAnchor(imageViewInfoMessage)
    }

    override fun showInfo(message: String) {
        // Show the retry message after a short delay
        Handler().postDelayed({
            // Handler() uses the calling thread's Looper, so showInfo must be called on a thread
            // that has one. Because this runs 2000 ms later, any showContent or showProgress
            // within those two seconds is covered again by this message.
            stateLayout.showMessage().apply {
                setMessageText(message)
                setPositiveText("Tekrar Dene")
                setPositiveListener(View.OnClickListener {
                    presenter.refresh()
                })
            }
        }, 2000)


    }

    /**
     * Unlike showInfo, this message appears at once; its retry button calls refresh, not the retry
     * used at startup.
     */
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
        // Must run before any lazy view below is read, or findViewById returns null and !! throws.
        inflateChild(R.layout.row_stock_portfolio_transaction_limits, true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Startup calls retry, while the refresh method and the retry buttons call refresh.
        presenter.retry()

        // The icon does nothing itself; each click is forwarded to presenter.showLimitsInfo.
        imageViewInfoMessage.setOnClickListener {
            presenter.showLimitsInfo()
        }


    }
}
