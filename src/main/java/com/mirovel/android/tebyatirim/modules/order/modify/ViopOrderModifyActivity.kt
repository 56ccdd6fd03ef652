/*
 * Hosts modification of a Viop daily order or an advanced order on top of OrderModifyActivity,
 * acting as the presenter's view. createIntent writes the order, advanced order, chain degree and
 * chain flag as extras, and lazy properties read them back when the presenter is first used in
 * onCreate. onCreate shows the form sections, forwards amount, price, order type, validity and
 * date requests to the presenter, then calls initView. An update goes through presenter.submit, an
 * approval dialog whose confirm calls modifyOrder, and a success alert that finishes with
 * RESULT_OK.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import android.os.Parcelable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources2.common.date.FDate
import app.storage.getExtra
import app.storage.getExtraOptional
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.showAlertDialog
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopAdvanceOrderItem
import com.mirovel.android.tebyatirim.uikit.StatusType
import org.parceler.Parcels

class ViopOrderModifyActivity : OrderModifyActivity(),
    ViopOrderModifyView {

    /**
     * Null when the extra is absent. It decides whether the order type selector is shown and is
     * also passed to the presenter.
     */
    private val advancedOrder: ViopAdvanceOrderItem? by lazy {
        getExtraOptional<Parcelable>("EXTRAS_ADVANCED_ORDER", null)?.let { Parcels.unwrap<ViopAdvanceOrderItem>(it) }
    }

    /**
     * The daily order and the advanced order may both reach the builder as null. The chain degree
     * extra defaults to 0 and feeds setAmount. The chain order flag defaults to false and feeds
     * setEditable.
     */
    private val presenter: ModifyOrderPresenter by lazy {
        ViopModifyOrderComponent.builder()
            .setListener(this)
            .setViopDailyOrder(
                getExtraOptional<Parcelable>("EXTRAS_DAILY_ORDER", null)?.let { Parcels.unwrap<TebViopDailyOrder>(it) }
            )
            .setAdvanceOrderItem(advancedOrder)
            .setAmount(getExtra("EXTRAS_CHAIN_ORDER_DEGREE", 0))
            .setEditable(getExtra("EXTRAS_IS_CHAIN_ORDER", false))
            .setLifecycleOwner(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSubHeaderText(null)
        setChainOrderDegree2(1)
        // The order type selector is shown only when no advanced order was passed.
        setOrderTypeVisible(advancedOrder == null)
        setAmountVisible(true)
        setValidityVisible(true)

        setOnAmountChange { presenter.setQuantity(it) }
        setOnPriceSelectChange { presenter.setPrice(it) }
        setOnOrderTypeChange { presenter.selectOrderType(it) }
        setOnValidityChange { presenter.selectValidityType(it) }
        // Date requests from the form go to presenter.showDatePicker instead of opening a picker
        // directly.
        pendingResults { presenter.showDatePicker() }
        // Called only after every change listener and the date callback are attached.
        presenter.initView()
    }

    /**
     * Locks both choices of the order type selector and dims it. resetForm below does the same to
     * the validity selector.
     */
    override fun clearInputs() {
        selectedLeftRightViewOrderType.disableLeft()
        selectedLeftRightViewOrderType.disableRight()
        selectedLeftRightViewOrderType.disableWithAlpha()
    }

    override fun resetForm() {
        selectedLeftRightViewValidity.disableLeft()
        selectedLeftRightViewValidity.disableRight()
        selectedLeftRightViewValidity.disableWithAlpha()
    }

    override fun onUpdateClicked() {
        presenter.submit()
    }

    override fun showSuccessMessage(message: String) {
        showAlertDialog(
            message = message,
            statusType = StatusType.SUCCESS,
            onDismiss = {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }).show()
    }

    override fun showSymbolCode(symbolCode: String?) {
        setTitle("Emir Düzenle - $symbolCode")
    }

    override fun showSymbol(symbol: Symbol) {
        setStockSymbol(symbol)
    }

    /**
     * Shows the sub-order panel and fills its header and three labelled cells with symbol,
     * condition and price. The bottom-right cell is not touched.
     */
    override fun showOrderDetails(imageIcon: Int,
                                  symbol: String,
                                  conditionType: String,
                                  price: String) {
        showSubOrder()
        setSubOrderImageIcon(imageIcon)
        setSubOrderHeaderLeft("Emir \u015eart\u0131")

        setSubOrderTopLeftLabel("Sembol")
        setSubOrderTopLeftValue(symbol)

        setSubOrderTopRightLabel("\u015eart")
        setSubOrderTopRightValue(conditionType)

        setSubOrderBottomLeftLabel("Fiyat")
        setSubOrderBottomLeftValue(price)
    }

    /**
     * Each date falls back to today when it is null. For example, with both null the picker opens
     * at today and allows nothing earlier than today. The picked date is sent to setExpireDate.
     */
    override fun showPriceRange(date: FDate?, minDate: FDate?) {
        showDatePicker(date ?: FDate.today(), minDate ?: FDate.today()) {
            presenter.setExpireDate(it)
        }
    }

    /**
     * Here updateValues may be null. Confirming the dialog passes the value it hands back to
     * modifyOrder.
     */
    override fun showConfirmDialog(entities: List<OrderApproveEntity>,
                                   updateValues: List<Pair<String, String>>?) {
        OrderApproveDialog(
            this,
            entities,
            "",
            { presenter.modifyOrder(it) },
            updateValues = updateValues
        ).show()
    }

    companion object {
        /**
         * Every argument except context has a default. The extra keys must match the ones the lazy
         * properties above read.
         */
        fun createIntent(
            context: Context,
            viopDailyOrder: TebViopDailyOrder? = null,
            chainOrderDegree: Int = 0,
            advancedOrder: ViopAdvanceOrderItem? = null,
            isChainOrder: Boolean = false
        ): Intent {
            return Intent(context, ViopOrderModifyActivity::class.java)
                .putExtra("EXTRAS_DAILY_ORDER", Parcels.wrap(viopDailyOrder))
                .putExtra("EXTRAS_CHAIN_ORDER_DEGREE", chainOrderDegree)
                .putExtra("EXTRAS_IS_CHAIN_ORDER", isChainOrder)
                .putExtra("EXTRAS_ADVANCED_ORDER", Parcels.wrap(advancedOrder))
        }
    }
}
