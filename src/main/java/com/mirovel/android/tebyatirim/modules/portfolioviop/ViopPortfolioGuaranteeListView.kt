/*
 * Custom frame layout that shows the guarantee list and acts as the presenter's view. On
 * construction it inflates its row layout, wires a recycler view to the adapter and starts loading
 * through a lazily built presenter. Results arrive in showItems and failures in showError, while
 * showLoading switches the state layout to its progress state. refresh, called from outside or
 * from the retry button, reloads the same way.
 */
package com.mirovel.android.tebyatirim.modules.portfolioviop

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.ui.helpers.inflateChild
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.exceptions.BlockingException
import com.mirovel.android.tebyatirim.exceptions.SessionTimeoutException
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeThrowable
import com.mirovel.android.tebyatirim.modules.portfoliostock.Refreshable
import cv.StateLayout

class ViopPortfolioGuaranteeListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), Refreshable, ViopPortfolioGuaranteeView {

    private val linearLayoutContainer by bindView<LinearLayout>(R.id.rowViopPortfolioGuarantees_linearLayout_container)
    private val stateLayout by bindView<StateLayout>(R.id.rowViopPortfolioGuarantees_stateLayout)
    private val recyclerView by bindView<RecyclerView>(R.id.rowViopPortfolioGuarantees_recyclerView)

    private val adapter by lazy { ViopPortfolioGuaranteeListViewAdapter() }

    /**
     * Built on first access, which is the load call in init, with this view set as the presenter's
     * view.
     */
    private val presenter by lazy {
        PortfolioViopComponentImpl.builder()
            .setView(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    init {

        // Inflation comes first so the bound child views exist before they are configured.
        inflateChild(R.layout.row_viop_portfolio_guarantees, true)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        presenter.load()
    }

    override fun showItems(items: List<GuaranteeItem>) {

        stateLayout.showContent()
        adapter.setItems(items)
        // showContent runs first, so an empty list then replaces the content with the no-data
        // message.
        if (items.isEmpty())
            stateLayout.showMessage().setMessageText("Gösterilecek veri bulunmamaktadır.")
    }

    override fun showError(throwable: Throwable) {

        when (throwable) {
            is SessionTimeoutException -> (context as? BaseActivity)?.showSessionTimeoutError(
                describeThrowable(
                    throwable
                )
            )
            is BlockingException -> (context as? BaseActivity)?.showBlockingError(
                describeThrowable(
                    throwable
                )
            )
            else -> stateLayout.showMessage().apply {
                setMessageText(describeThrowable(throwable))
                setPositiveText("Tekrar Dene")
                // Retry calls refresh, which shows progress again and reloads.
                setPositiveListener {
                    presenter.refresh()
                }
            }
        }
    }

    override fun showLoading() {
        stateLayout.showProgress()
    }

    override fun refresh() {
        presenter.refresh()
    }

}
