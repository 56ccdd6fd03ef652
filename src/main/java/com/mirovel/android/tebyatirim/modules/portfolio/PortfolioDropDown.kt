/*
 * Shows a popup menu of actions for one portfolio item. The caller's lambda fills a
 * PortfolioCallbacks object during construction. setupContent then wires only the rows whose
 * action was set and hides the rest. Each wired click closes the popup and then hands the item to
 * its action.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.content.Context
import android.widget.LinearLayout
import app.storage.bindView
import app.ui.helpers.setGone
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.uikit.ArrowPopupWindow

/**
 * callbacksFunction runs once, in init, against the callbacks field below.
 */
class PortfolioDropDown(context: Context, private val item: TebPortfolioItem, private val callbacksFunction: PortfolioCallbacks.() -> Unit) : ArrowPopupWindow(context) {
    override fun getContentLayoutId(): Int {
        return R.layout.layout_portfolio_drop_down
    }

    /**
     * There is one clickable row per action in the content layout, and each stays visible only if
     * its matching callback is set.
     */
    private val linearLayoutDetail: LinearLayout by bindView(R.id.layoutPortfolioDropdownn_linearLayout_detail)
    private val linearLayoutBuySell: LinearLayout by bindView(R.id.layoutPortfolioDropdownn_linearLayout_buySell)
    private val linearLayoutZkka: LinearLayout by bindView(R.id.layoutPortfolioDropdownn_linearLayout_zkka)
    private val linearLayoutAlert: LinearLayout by bindView(R.id.layoutPortfolioDropdownn_linearLayout_alert)
    private val linearLayoutChange: LinearLayout by bindView(R.id.layoutPortfolioDropdownn_linearLayout_change)


    /**
     * This must be declared above init, because property initializers and init blocks run in
     * source order. If it were moved below, init would configure a null reference.
     */
    private val callbacks: PortfolioCallbacks = PortfolioCallbacks()


    init {
        callbacksFunction(callbacks)

    }

    override fun setupContent() {

        // The ZKKA row is hidden before the callbacks are wired
        linearLayoutZkka.setGone()

        // The action is read again at click time with !!, which relies on it not being cleared
        // after setup.
        if (callbacks.detailAction != null) {
            linearLayoutDetail.setOnClickListener {
                // Dismissing first means the popup is already closed when the action runs, even if
                // the action throws.
                dismiss()
                callbacks.detailAction!!.invoke(item)
            }
        } else linearLayoutDetail.setGone()
        if (callbacks.buySellAction != null) {
            linearLayoutBuySell.setOnClickListener {
                dismiss()
                callbacks.buySellAction!!.invoke(item)
            }
        } else linearLayoutBuySell.setGone()
        if (callbacks.zkkaAction != null) {
            linearLayoutZkka.setOnClickListener {
                dismiss()
                callbacks.zkkaAction!!.invoke(item)
            }
        } else linearLayoutZkka.setGone()
        if (callbacks.alertAction != null) {
            linearLayoutAlert.setOnClickListener {
                dismiss()
                callbacks.alertAction!!.invoke(item)
            }
        } else linearLayoutAlert.setGone()
        if (callbacks.changeAction != null) {
            linearLayoutChange.setOnClickListener {
                dismiss()
                callbacks.changeAction!!.invoke(item)
            }
        } else linearLayoutChange.setGone()
    }
}
