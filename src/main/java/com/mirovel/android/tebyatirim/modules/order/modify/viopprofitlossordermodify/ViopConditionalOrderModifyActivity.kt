/*
 * Screen for changing a VIOP advance order. The presenter is built lazily through the component
 * builder from this view and the ViopAdvanceOrderItem extra. onCreate first sets up two price
 * inputs, trigger then order price, each with two decimals and a 0.01 step, and expands both order
 * panels. It then calls presenter.start(), which fills them.
 */
package com.mirovel.android.tebyatirim.modules.order.modify.viopprofitlossordermodify

import android.os.Bundle
import app.storage.getExtra
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopAdvanceOrderItem
import com.mirovel.android.tebyatirim.modules.order.modify.OrderModifyActivity

class ViopConditionalOrderModifyActivity : OrderModifyActivity(), ViopConditionalOrderModifyView {

    /**
     * Built on first access, which is presenter.start() at the very end of onCreate, after the
     * intent and fields are ready.
     */
    private val presenter: ViopConditionalOrderModifyPresenter by lazy {
        ViopProfitLossOrderModifyComponentImpl.builder()
                .setView(this)
                .setAdvanceOrderItem(getExtra<ViopAdvanceOrderItem>("EXTRAS_VIOP_ADVANCED_ORDER"))
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("Emir Güncelleme")

        setChainOrderDegree2(1)
        setOrderTypeVisible(true)
        setAmountValue2(1)
        // BaseActivity.onCreate has already attached the fake focus view.
        showPriceContainer()
        showPrice2Container()
        setPriceTitle("Tetikl. Fiyatı")
        setPrice2Title("Emir Fiyatı")
        setPriceDigitCount(2)
        setPrice2DigitCount(2)
        setPriceStep(0.01)
        setPrice2Step(0.01)
        setOnPriceChange { }
        setOnPrice2Change { }
        setMainOrderCollapsed(false)
        setSubOrderCollapsed(false)

        // Runs last so the presenter writes its prices into inputs that are already shown and
        // configured.
        presenter.start()
    }

    override fun onUpdateClicked() {
    }

    companion object

}
