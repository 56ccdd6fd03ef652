/*
 * Shows an edit screen for a saved (park) stock order, reusing the shared order-modify screen. A
 * caller starts it with createIntent, which wraps the order with Parceler under the extra key that
 * the presenter initializer later unwraps. onCreate relabels the inherited form and routes price
 * and amount edits to the presenter. The presenter then calls back through the OrderModifyView
 * overrides to fill fields, ask for confirmation and report the result.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.modify.OrderModifyActivity
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import app.storage.getParcelsExtra
import app.ui.helpers.showAlertDialog
import org.parceler.Parcels

class SavedOrderModifyActivity : OrderModifyActivity(), OrderModifyView {

    companion object {

        /**
         * The extra key must match the one read in the presenter initializer exactly. Otherwise
         * the unwrap returns null and the !! there throws.
         */
        fun createIntent(context: Context, savedOrder: StockSavedOrder): Intent =
            Intent(context, SavedOrderModifyActivity::class.java)
                .putExtra("EXTRAS_SAVED_ORDER", Parcels.wrap(savedOrder))
    }

    /**
     * The presenter is built on first use, which is in onCreate after super.onCreate, so the
     * launching intent is available by then. If the saved-order extra is missing, this fails with
     * a NullPointerException.
     */
    private val presenter: OrderModifyPresenter by lazy {
        StockSavedOrderComponentImpl.builder()
            .setView(this)
            .setLifecycleOwner(this)
            .setSavedOrder(getParcelsExtra<StockSavedOrder>("EXTRAS_SAVED_ORDER")!!)
            .convert(ServiceLocator.component)
            .source.get()
    }

    override fun setAmountValue(amount: Int) {
        setAmountValue2(amount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpdateButtonText("Kaydet")
        setUpdateButtonBackground(
            if (ThemeManager.isDark())
                R.drawable.shape_rectangle_slate_3
            else
                R.drawable.shape_rectangle_blue_grey_3
        )
        setAmountVisible(true)
        setToolbarTitle("Park Emir Güncelleme")
        setMainOrderTopLeftLabel("Geçerlilik")
        setMainOrderTopRightLabel("Fiyat")
        setMainOrderBottomLeftLabel("Adet")
        setMainOrderBottomRightLabel("Tutar")
        onPriceSelectChange = { }
        onPriceSelectChange = { presenter.setPrice(it) }
        onAmountChange = { presenter.setAmount(it) }
        // populateView runs last so that the presenter's callbacks reach labels and listeners that
        // are already set above.
        presenter.populateView()
    }

    override fun setStockName(symbol: String) {
        setMainOrderHeaderLeft(symbol)
    }

    /**
     * Closing the success dialog returns RESULT_OK with an empty intent and then finishes, so a
     * caller that started this screen for a result sees success.
     */
    override fun showResultMessage(message: String) {
        showAlertDialog(message = message, statusType = StatusType.SUCCESS, onDismiss = {
            setResult(RESULT_OK, Intent())
            finish()
        })
    }

    override fun setPriceText(price: String, enabled: Boolean) {
        // The enabled flag decides whether the price field can be edited before the value is put
        // in.
        priceSelectView.setEditMode(enabled, false)
        priceSelectView.setValue(price)
    }

    override fun onUpdateClicked() {
        hideKeyboard()
        presenter.submitModification()
    }

    override fun showConfirmation(
        list: List<OrderApproveEntity>,
        updateValues: MutableList<Pair<String, String>>
    ) {
        // The dialog shows the presenter's confirmation rows and changed values with a Kaydet
        // button. Approving it calls the presenter's cancelParkOrder.
        OrderApproveDialog(
            context = this,
            confirmations = list,
            criterionMessage = "",
            onApprove = {
                presenter.cancelParkOrder()
            },
            approveText = "Kaydet",
            updateValues = updateValues
        ).show()
    }
}
