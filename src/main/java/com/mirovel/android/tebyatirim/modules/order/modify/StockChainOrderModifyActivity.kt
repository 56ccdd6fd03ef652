/*
 * Edits a chained stock order that arrives as a Parceler-wrapped daily order in the launching
 * intent. The presenter is built lazily from that order and drives the screen through the
 * OrderModifyView callbacks. The flow runs as follows: onCreate wires price selection and asks the
 * presenter to populate the view. An update click requests confirmation, showConfirmation opens
 * the approve dialog, and its send button submits the change. setOrderTypeText then shows a
 * success dialog that closes the activity with RESULT_OK.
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
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import org.parceler.Parcels

class StockChainOrderModifyActivity : OrderModifyActivity(), OrderModifyView {

    override fun onUpdateClicked() {
        // This does not submit directly; the presenter is expected to respond through
        // showConfirmation.
        presenter.confirmModification()
    }

    override fun showAccount(account: String) {
        setTitle("Emir Düzenle - $account")
    }

    override fun setOrderTypeText(message: String) {
       // Pressing the positive button returns RESULT_OK with an empty intent and finishes the
       // activity.
       showAlertDialog(
                message = message,
                statusType = StatusType.SUCCESS,
                onPositiveClicked = {
                    val intent = Intent()
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
        ).show()
    }


    /**
     * Building the presenter reads the intent extra, so the activity must have been started with
     * createIntent. The extra key must match the one used there.
     */
    private val presenterDelegate = lazy {
        ModifyOrderComponent.builder()
                .setView(this)
                .setDailyOrder(Parcels.unwrap(getExtra<Parcelable>("EXTRAS_STOCK_DAILY_ORDER_ITEM")))
                .setLifecycleOwner(this)
                .convert(ServiceLocator.component)
                .source.get()
    }

    private val presenter: OrderModifyPresenter by presenterDelegate

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        clearMainOrder()

        setPriceSelectVisible(true)
        // Each price the user selects is forwarded to the presenter.
        setOnPriceSelectChange { presenter.setPrice(it) }
        setUpdateBackground(if (ThemeManager.isDark()) R.drawable.shape_rectangle_slate_3 else R.drawable.shape_rectangle_blue_grey_3)

        // This runs after the listeners are wired. It is the first access to presenter here, so
        // the component is built at this point.
        presenter.populateView()
    }
    //endregion

    //region OrderModifyView
    override fun showConfirmation(entities: List<OrderApproveEntity>, updatedValues: List<Pair<String, String>>) {
        // The dialog has no extra message, and only its send action reaches the presenter to
        // perform the actual submission.
        OrderApproveDialog(this,
                entities = entities,
                message = "",
                onSendClick = {
                    presenter.submitModification()
                }, updateValues = updatedValues).show()
    }

    override fun showSymbol(symbol: Symbol) {
        setStockSymbol(symbol)
    }
    //endregion

    companion object {

        fun createIntent(context: Context, tebStockDailyOrder: TebStockDailyOrder): Intent {
            // The order is wrapped with Parcels so it can travel as a Parcelable. It is unwrapped
            // under the same key when the presenter is built.
            return Intent(context, StockChainOrderModifyActivity::class.java)
                    .putExtra("EXTRAS_STOCK_DAILY_ORDER_ITEM", Parcels.wrap(tebStockDailyOrder))
        }
    }
}
