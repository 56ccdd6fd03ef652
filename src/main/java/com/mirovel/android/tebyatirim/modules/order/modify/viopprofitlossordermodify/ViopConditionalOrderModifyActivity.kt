package com.mirovel.android.tebyatirim.modules.order.modify.viopprofitlossordermodify

import android.os.Bundle
import app.storage.getExtra
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopAdvanceOrderItem
import com.mirovel.android.tebyatirim.modules.order.modify.OrderModifyActivity

class ViopConditionalOrderModifyActivity : OrderModifyActivity(), ViopConditionalOrderModifyView {

    /**
     * The presenter is built on first use, so the advance order extra is read only when start() is
     * called at the end of onCreate.
     */
    private val presenter: ViopConditionalOrderModifyPresenter by lazy {
        ViopProfitLossOrderModifyComponentImpl.builder()
                .setView(this)
                .setAdvanceOrderItem(getExtra<ViopAdvanceOrderItem>("EXTRAS_VIOP_ADVANCED_ORDER"))
                .appComponent(ServiceLocator.component)
                .build()
                .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        headerTitle = "Emir Güncelleme"

        chainOrderDegree = 1
        orderTypeVisible = true
        amountValue = 1
        attachFakeFocusView()
        initPriceFields()
        priceTitle = "Tetikl. Fiyatı"
        price2Title = "Emir Fiyatı"
        priceDigitCount = 2
        price2DigitCount = 2
        priceStep = 0.01
        price2Step = 0.01
        onPriceChange = { }
        onPrice2Change = { }
        isMainOrderCollapsed = false
        isSubOrderCollapsed = false

        // This runs after the field setup above, so the prices the presenter writes land in fields
        // whose titles, digit counts and steps are already set.
        presenter.start()
    }

    override fun onConfirmClicked() {
    }

    companion object

}
