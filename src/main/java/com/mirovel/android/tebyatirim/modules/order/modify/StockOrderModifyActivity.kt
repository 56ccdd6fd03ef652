/*
 * Hosts modification of a stock daily order on top of OrderModifyActivity and acts as the
 * presenter's view. The order travels in the launching Intent as a Parceler-wrapped extra, which
 * createIntent writes and the presenter setup reads. onCreate configures the shared form, sends
 * price changes to the presenter and asks it to populate the details. The update button starts
 * confirmation, the approval dialog's confirm submits the change, and a success alert closes the
 * screen with RESULT_OK.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.storage.getExtra
import app.ui.helpers.showAlertDialog
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import com.mirovel.android.tebyatirim.uikit.StatusType
import org.parceler.Parcels

class StockOrderModifyActivity : OrderModifyActivity(), StockOrderModifyView {

    /**
     * Built lazily on first access in onCreate, so the extra is read only once the activity has
     * its Intent. The key must match the one createIntent writes.
     */
    private val presenter by lazy {
        val dailyOrder: TebStockDailyOrder = Parcels.unwrap(getExtra<Parcelable>("EXTRAS_DAILY_ORDER"))
        ModifyOrderWithSettingsComponent.builder()
            .setView(this)
            .setDailyOrder(dailyOrder)
            .setLifecycleOwner(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setChainOrderDegree2(1)
        setSubHeaderText(null)

        setPriceSelectVisible(true)
        setOnPriceSelectChange { presenter.onPriceChanged(it) }

        presenter.populateOrderDetails()
    }

    override fun setAccountNumber(accountNumber: String) {
        setTitle("Emir Düzenle - $accountNumber")
    }

    override fun onUpdateClicked() {
        presenter.showConfirmDialog()
    }

    /**
     * Shows the message as a success alert. Only when the alert is dismissed does it return
     * RESULT_OK with an empty Intent and finish.
     */
    override fun setHeaderText(message: String) {
        showAlertDialog(
            message = message,
            statusType = StatusType.SUCCESS,
            onDismiss = {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }).show()
    }

    /**
     * Confirming this approval dialog calls submitModification. The third argument is always
     * passed as an empty string.
     */
    override fun showOrderDetails(entities: List<OrderApproveEntity>, updateValues: List<Pair<String, String>>) {
        OrderApproveDialog(
            this,
            entities,
            "",
            { presenter.submitModification() },
            updateValues = updateValues
        ).show()
    }

    override fun showSymbol(symbol: Symbol) = setStockSymbol(symbol)

    companion object {
        // Wraps the daily order with Parceler under the key that the presenter setup unwraps.
        fun createIntent(context: Context, dailyOrder: TebStockDailyOrder): Intent {
            return Intent(context, StockOrderModifyActivity::class.java)
                .putExtra("EXTRAS_DAILY_ORDER", Parcels.wrap(dailyOrder))
        }
    }
}
