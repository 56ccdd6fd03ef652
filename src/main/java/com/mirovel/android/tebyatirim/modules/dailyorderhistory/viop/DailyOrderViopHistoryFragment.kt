/*
 * Screen that lists realized VIOP orders for the date range passed in its extras. Each of onLoad,
 * onViewCreated and onVisibilityChanged copies EXTRAS_START_DATE and EXTRAS_LAST_DATE into the
 * presenter before asking it to load, because the presenter queries with whatever range it holds.
 * The presenter calls back through DailyOrderViopHistoryView to show the account picker, errors or
 * order sections. Tapping an order's action opens a popup that leads to the trade detail screen.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop

import android.os.Bundle
import android.view.View
import app.storage.getExtra
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.dailyorderhistory.BaseDailyOrderHistoryFragment
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DisplayableOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import com.mirovel.android.tebyatirim.uikit.TebSpinnerDialog
import com.mirovel.android.core.configuration.model.FieldDefinition

class DailyOrderViopHistoryFragment : BaseDailyOrderHistoryFragment(), DailyOrderViopHistoryView {

    companion object {
    }

    /**
     * Built on first use; the component gets this fragment as its view and the shared AppComponent
     * from ServiceLocator.
     */
    private val presenter: DailyOrderViopHistoryPresenter by lazy {
        DaggerDailyOrderViopHistoryComponent.builder()
                .withView(this)
                .appComponent(ServiceLocator.component)
                .build()
                .get()
    }

    override fun showError(message: String) {
        showMessage(message)
    }

    override fun onLoad(bundle: Bundle?, isLoadedBeforeVisible: Boolean) {
        presenter.startDate = getExtra("EXTRAS_START_DATE")
        presenter.lastDate = getExtra("EXTRAS_LAST_DATE")
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The range is set first, since this can start a load.
        presenter.startDate = getExtra("EXTRAS_START_DATE")
        presenter.lastDate = getExtra("EXTRAS_LAST_DATE")
        // Unlike refresh, this shows the account picker when no active account is set but VIOP
        // accounts exist.
        presenter.selectAccountOrLoad()
    }

    /**
     * Reloads on every visibility change, whatever presentingValue is.
     */
    override fun onVisibilityChanged(presentingValue: Boolean) {
        super.onVisibilityChanged(presentingValue)
        presenter.startDate = getExtra("EXTRAS_START_DATE")
        presenter.lastDate = getExtra("EXTRAS_LAST_DATE")
        presenter.refresh()
    }

    override fun onOrderRowClick(columnIndex: Int, fieldDefinition: FieldDefinition, type: OrderStatus) {
        presenter.updateColumn(columnIndex, fieldDefinition, type)
    }

    /**
     * Does nothing when there is no context or when the item is not a TebViopDailyOrder.
     */
    override fun onOrderActionClick(type: OrderStatus, tebDailyOrderItem: DisplayableOrder, anchor: View) {
        context?.let { context ->
            (tebDailyOrderItem as? TebViopDailyOrder)?.let { order ->
                val popup = OrderDetailPopup(context, order) {
                    // The callback ignores the order it receives and opens the detail screen with
                    // the captured order's dataDisplayMap.
                    callback = {
                        startActivity(TradeDetailActivity.createIntent(context, order.dataDisplayMap, TradeDetailType.VIOP_DAILY_ORDER_HISTORY_DETAIL_REALIZED))
                    }
                }
                popup.showAtAnchor(anchor)
            }
        }
    }

    override fun showAccountPicker(list: MutableList<String>) {
        // A chosen account number goes to setActiveAccount, which stores it and then loads.
        activity?.let { TebSpinnerDialog(it, { accountNo -> presenter.setActiveAccount(accountNo) }, { handleError(Throwable()) }, false, "Aktif Viop Hesabı", list).show() }
    }

    override fun showOrders(list: List<DailyOrderSection>) {
        setOrders(list)
    }
}
