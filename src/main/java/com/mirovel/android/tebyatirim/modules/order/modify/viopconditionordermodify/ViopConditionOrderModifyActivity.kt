/*
 * Screen for editing an existing conditional VIOP order: it reads the order from its start intent,
 * configures the shared modify layout, and hands every user action to a presenter. The presenter
 * calls back through the view methods here to set the symbol, open the confirmation dialog and
 * report success, and confirming the success dialog closes the screen with RESULT_OK.
 */
package com.mirovel.android.tebyatirim.modules.order.modify.viopconditionordermodify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.storage.getExtra
import app.ui.helpers.showAlertDialog
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import com.mirovel.android.tebyatirim.modules.order.modify.OrderModifyActivity
import com.mirovel.android.tebyatirim.uikit.StatusType
import org.parceler.Parcels

class ViopConditionOrderModifyActivity : OrderModifyActivity(), ViopConditionOrderModifyView{

    //init presenter
    private val presenter by lazy {
        // Built on first access, which happens in onCreate; the order is unwrapped from the extra
        // that createIntent stores under the same key, so the activity must be started through
        // createIntent.
        ViopConditionOrderModifyComponentImpl.builder()
            .setView(this)
            .setOrder(Parcels.unwrap<TebViopDailyOrder>(getExtra<Parcelable>("EXTRAS_DAILY_ORDER")))
            .setLifecycleOwner(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    override fun onUpdateClicked() {
        presenter.showConfirmation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.Emir_Guncelleme))
        setChainOrderDegree2(1)
        setSubHeaderText(null)
        setDateVisible(false)
        setConditionOrderVisible(true)
        setPriceSelectVisible(false)
        setOnConditionPriceChange { presenter.setNewPrice(it) }
        // Runs only after the layout flags above are set, so the presenter fills a view that is
        // already configured for condition orders.
        presenter.populateView()
    }

    override fun setSymbol(symbol: Symbol) {
        setStockSymbol(symbol)
    }

    /**
     * Send passes the dialog's value to submitModification; cancel only dismisses the dialog and
     * submits nothing.
     */
    override fun showConfirmDialog(entities: MutableList<OrderApproveEntity>, clickedValues: MutableList<Pair<String, String>>?) {
        OrderApproveDialog(this, entities, message = "",
            onSendClick = { presenter.submitModification(it) },
            onCancel = {it.dismiss()},
            updateValues = clickedValues
        ).show()
    }

    override fun showSuccessMessage(message: String) {
        showAlertDialog(
            message = message,
            statusType = StatusType.SUCCESS,
            onPositiveClicked = {
                //finish activity with result OK.
                setResult(Activity.RESULT_OK, Intent())
                finish() }).show()
    }

    companion object IntentFactory{
        /**
         * The extra key must match the one read when the presenter is built above.
         */
        fun createIntent(context: Context, dailyOrder: TebViopDailyOrder): Intent = Intent(context, ViopConditionOrderModifyActivity::class.java)
                .putExtra("EXTRAS_DAILY_ORDER", Parcels.wrap(dailyOrder))
    }
}
