/*
 * Lists movement rows for one portfolio item. The item arrives as a Parceler-wrapped extra built
 * by newIntent, and the presenter is built lazily from it. onCreate wires the toolbar and list,
 * then calls refresh. The presenter reports back through showLoading, showProgress and showItems,
 * each of which switches the StateLayout between progress, content and message. onDestroy stops
 * the presenter before the activity is torn down.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getParcelsExtra
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import org.parceler.Parcels

internal class PortfolioExchangeMovementsActivity : BaseActivity(), PortfolioExchangeMovementsView {

    private val stateLayout: StateLayout by bindView(R.id.activityPortfolioExchangeMovements_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.activityPortfolioExchangeMovements_recyclerView)

    private val toolbar: TebToolbar by bindView(R.id.activityPortfolioExchangeMovements_tebToolbar)

    // Built through the portfolio component with the item passed in the intent
    private val presenter by lazy {
        // The extra is required: the !! throws if the intent lacks it. That happens on first
        // access, which is the refresh call in onCreate.
        PortfolioPresenterFactory.builder()
                .setViewable(this)
                .setItem(getParcelsExtra<TebPortfolioItem>(EXTRAS_ITEM)!!)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    private val adapter by lazy { PortfolioExchangeMovementsAdapter() }

    /**
     * Content is shown before the items are set. An empty list then switches to the message state,
     * so an empty result never leaves a blank list on screen.
     */
    override fun showItems(items: List<PortfolioExchangeMovementsItem>) {
        stateLayout.showContent()
        adapter.setItems(items)

        if (items.isEmpty()) {
            stateLayout.showMessage().setMessageText("Gösterilecek veri bulunmamaktadır.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio_exchange_movements)

        toolbar.apply {
            setToolbarTitle(getString(R.string.Takas_Hareketleri))
            setLeftIconToBack()
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PortfolioExchangeMovementsActivity)
            adapter = this@PortfolioExchangeMovementsActivity.adapter
        }

        // refresh runs only after the adapter is attached, so items delivered right away have a
        // list to land in.
        presenter.refresh()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun showLoading() {
        stateLayout.showProgress()
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    /**
     * The retry button calls presenter.start() again from the message state.
     */
    fun showWarning(message: String) {
        stateLayout.showMessage().apply {
            setMessageText(message)

            setPositiveText("Tekrar Dene")
            setPositiveListener {
                presenter.start()
            }
        }
    }

    companion object {
        private const val EXTRAS_ITEM = "EXTRAS_ITEM"

        /**
         * Wraps the item with Parcels under EXTRAS_ITEM, the same key the presenter builder reads
         * back through getParcelsExtra.
         */
        fun newIntent(context: Context, item: TebPortfolioItem): Intent {
            return Intent(context, PortfolioExchangeMovementsActivity::class.java).apply {
                putExtra(EXTRAS_ITEM, Parcels.wrap(TebPortfolioItem::class.java, item))
            }
        }
    }

}
