/*
 * Arrow popup shown for one VIOP order. The caller sets its action through a PopupCallbackHolder
 * lambda, which runs when the popup is constructed. Tapping the detail row dismisses the popup and
 * then passes the order to that callback; when no callback is set, the row gets no click listener.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop

import android.content.Context
import android.widget.LinearLayout
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import com.mirovel.android.tebyatirim.uikit.ArrowPopupWindow

class OrderDetailPopup(
        context: Context,
        private val item: TebViopDailyOrder,
        private val callbacksFunction: PopupCallbackHolder.() -> Unit
) : ArrowPopupWindow(context) {

    private val linearLayoutDetail: LinearLayout by bindView(R.id.layoutViopDailyOrderHistory_linearLayout_detail)

    private val callbacks = PopupCallbackHolder().apply(callbacksFunction)

    override fun getContentLayoutId(): Int = R.layout.layout_viop_daily_order_history_popup

    override fun setupContent() {
        if (callbacks.callback != null) {
            linearLayoutDetail.setOnClickListener {
                dismiss()
                callbacks.callback!!.invoke(item)
            }
        }
    }

}
