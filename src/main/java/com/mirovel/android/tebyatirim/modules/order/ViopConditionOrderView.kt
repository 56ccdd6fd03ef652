/*
 * Lets the user set a trigger condition on a VIOP contract order: a direction type picked in a
 * left-right selector and a trigger price set in an up-down stepper. The view is the
 * TriggerOrderView for a presenter built lazily through TradeConfigFactory. User edits go to the
 * presenter, which sends the symbol, price, direction list and digit count back through the
 * overrides. The order screen calls bindContract and setBuySellType to load state, then
 * validateOrder, getConditions and getOrder to check, summarize and build the condition order.
 * Service errors, progress and messages from the presenter are ignored here.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.resources2.service.request.ResponseStatus
import app.storage.bindView
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.SelectedUpDownView
import com.mirovel.android.tebyatirim.uikit.StatusType
import theme.TextView
import kotlin.math.pow

class ViopConditionOrderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TriggerOrderView {

    private val textViewStockTitle: TextView by bindView(R.id.layoutConditionOrderView_textView_stockTitle)

    private val textViewStockValue: TextView by bindView(R.id.layoutConditionOrderView_textView_stokValue)

    private val selectedLeftRightConditionType: SelectedLeftRightView by bindView(R.id.layoutConditionOrderView_selectedLeftRightView_conditionType)

    private val selectedUpDownViewConditionTriggerPrice: SelectedUpDownView by bindView(R.id.layoutConditionOrderView_selectedUpDownView_price)

    /**
     * Created on first access, which is the refreshDirectionTypes call in init. That call comes
     * after inflation, so the view is fully inflated before the presenter can call back into it.
     */
    private val presenter by lazy {
        TradeConfigFactory.builder()
                .setView(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun showServiceError(status: ResponseStatus) {}
    override fun showProgress() {}
    override fun dismissProgress() {}
    override fun showMessage(message: String, statusType: StatusType?) {}
    override fun handleError(throwable: Throwable) {}

    init {
        View.inflate(context, R.layout.layout_condition_order_view, this)
        presenter.refreshDirectionTypes()

        selectedUpDownViewConditionTriggerPrice.onValueChangeListener = {
            presenter.setConditionPrice(it)
        }

        selectedLeftRightConditionType.setOnDataChangeListener { name ->
            presenter.selectTypeByName(name)
        }

        // Default step of 0.01, which stays in place until setDigitCount replaces it with a step
        // that matches the contract's decimals.
        selectedUpDownViewConditionTriggerPrice.step = 0.01
    }

    fun bindContract(tradeContractDetail: TradeContractDetail, buysellType: BuySellType) {
        presenter.updateFromContract(tradeContractDetail, buysellType)
    }

    override fun setStockValue(symbolCode: String?) {
        textViewStockValue.text = symbolCode
    }

    /**
     * Writes the price to the presenter as well as to the stepper, so both hold the same value.
     */
    override fun setTriggerPrice(modifyPrice: Double) {
        presenter.setPrice(modifyPrice)
        selectedUpDownViewConditionTriggerPrice.value = modifyPrice
    }

    override fun setTriggerPriceDirectionType(triggerPriceDirectionType: String?) {
        // A null type becomes an empty string, and a null data list below becomes an empty list.
        selectedLeftRightConditionType.setSelectedData(triggerPriceDirectionType.orEmpty())
    }

    override fun setDateLertRightViewTriggerPriceDirectionType(dataSet: List<String>?) {
        selectedLeftRightConditionType.setDataList(dataSet.orEmpty())
    }

    override fun setDigitCount(digitCount: Int) {

        // The step is one unit in the last shown decimal: digitCount 2 gives 1/100 = 0.01, 3 gives
        // 0.001, and 0 gives 1.0.
        val step = 1 / 10.0.pow(digitCount.toDouble())
        selectedUpDownViewConditionTriggerPrice.step = step
        selectedUpDownViewConditionTriggerPrice.digitCount = digitCount
    }

    /**
     * Items for the approval screen, built by the presenter from its current state.
     */
    fun getConditions(): List<OrderApproveSubEntity> {
        return presenter.buildSummaryItems()
    }

    fun getOrder(): ViopConditionOrder {
        return presenter.createConditionOrder()
    }

    /**
     * Returns (success, errorMessage), the same shape as OrderCallbacks.validator, with the
     * caller's order type and validity type passed in for the check.
     */
    fun validateOrder(orderType: TebViopOrderType, validityType: TebViopValidityType): Pair<Boolean, String?> {
        return presenter.validateOrder(orderType, validityType)
    }

    fun setBuySellType(buysellType: BuySellType) {
        presenter.updateDirection(buysellType)
    }

}
