/*
 * Screen where the user sets an amount for the model portfolio items passed in the "EXSTRAS_ITEMS"
 * extra and sends the orders for them. It is the view half of a presenter pair. User events go to
 * the presenter: amount edits in steps of 500, taps on send and retries. The presenter answers
 * through showRows, showTotal, setAmount, setSubmitEnabled and the progress and error methods.
 * Both showOrderConfirmation and showApproveError pass the chosen order to placeOrders. The
 * presenter is subscribed at the end of onCreate and unsubscribed in onDestroy.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.storage.getParcelsExtra
import app.ui.helpers.imageThemed
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.AmountSelectView
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.uikit.RequireValidationDialog
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout

class ModelPortfolioMatchActivity : BaseActivity(), ModelPortfolioMatchView {
    private val tebToolbar: TebToolbar by bindView(R.id.activityModelPortfolioMatch_tebToolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityModelPortfolioMatch_stateLayout)
    private val amountSelectView: AmountSelectView by bindView(R.id.activityModelPortfolioMatch_selectedUpDownView_cost)
    private val textViewLimit: TextView by bindView(R.id.activityModelPortfolioMatch_textView_limit)
    private val recyclerView: RecyclerView by bindView(R.id.activityModelPortfolioMatch_recyclerView)
    private val textViewSend: TextView by bindView(R.id.activityModelPortfolioMatch_textView_send)

    private val adapter: ModelPortfolioAdapter by lazy { ModelPortfolioAdapter() }

    /**
     * The presenter is lazy, so it is built at presenter.subscribe() in onCreate, once the intent
     * extras can be read. A missing extra gives it an empty list.
     */
    private val presenter: ModelPortfolioMatchPresenter by lazy {
        ModelPortfolioPresenterComponentImpl.builder()
            .convert(ServiceLocator.component)
            .setViewable(this@ModelPortfolioMatchActivity)
            .setSymbols(getParcelsExtra<List<ModelPortfolioMatchItem>>("EXSTRAS_ITEMS") ?: listOf())
            .source
            .get()
    }

    companion object
    {}

    /**
     * Undoes the overlay shown by showProgress and leaves the existing rows on screen.
     */
    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        // The overlay sits on top of the current rows instead of replacing them.
        stateLayout.showProgressOverContent()
    }

    override fun showTotal(limit: String) {
        textViewLimit.text = limit
    }

    override fun setAmount(amount: Double) {
        amountSelectView.showValue(amount)
    }

    /**
     * Validity is shown only through the amount digit colours: white and black when enabled,
     * vermillion for both otherwise. The send listener stays attached either way.
     */
    override fun setSubmitEnabled(submitEnabled: Boolean) {
        if (submitEnabled) {
            amountSelectView.setDigitFormat(R.color.white, R.color.black)
        } else {
            amountSelectView.setDigitFormat(R.color.vermillion, R.color.vermillion)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any bound view below is touched.
        setContentView(R.layout.activity_model_portfolio_match)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        tebToolbar.setToolbarTitle("Portföye Uy")
        tebToolbar.setLeftIconToBack()

        textViewSend.setOnClickListener {
            presenter.prepareOrders()
        }

        // Each step moves the amount by 500. Every text change, stepped or typed, is forwarded to
        // the presenter as it happens.
        amountSelectView.step = 500
        amountSelectView.setOnTextChange {
            presenter.emitAmount(it)
        }

        // The presenter is subscribed last, so the adapter and listeners are in place before it
        // pushes rows or amounts.
        presenter.subscribe()
    }

    override fun onDestroy() {
        // The presenter is unsubscribed before the activity is torn down, so it stops calling back
        // into these views.
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun showOrderConfirmation(list: List<OrderApproveEntity>) {
        OrderApproveDialog(this,
                list,
                "",
                {
                    // The first submission passes 1. The same order sent again from
                    // showApproveError passes 2.
                    this@ModelPortfolioMatchActivity.presenter.placeOrders(it, 1)
                },
                buttonText = "Gönder")
                .show()
    }

    /**
     * The dialog cannot be cancelled. Its positive button resends the same order with 2.
     */
    override fun showApproveError(orderApproveViewable: OrderApproveView, message: String) {
        RequireValidationDialog(this, message,
                cancelable = false,
                positiveCallback = {
                    this@ModelPortfolioMatchActivity.presenter.placeOrders(orderApproveViewable, 2)
                }).show()
    }

    override fun showError(message: String) {
        // The message replaces the content, and the retry button asks the presenter to refresh.
        val stateMessage = stateLayout.showMessage().setMessageText(message)

        stateMessage.imageThemed(R.drawable.icon_warning_grey, R.drawable.icon_warning_black)

        stateMessage.setPositiveText("Tekrar Dene")
        stateMessage.setPositiveListener {
            presenter.refresh()
        }
    }

    override fun showRows(list: List<ModelPortfolioItem>) {
        // Each call replaces the whole list shown by the adapter.
        adapter.setItems(list)
    }
}
