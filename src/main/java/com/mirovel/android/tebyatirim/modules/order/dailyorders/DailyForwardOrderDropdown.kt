/*
 * Shows a menu built on ArrowPopupWindow with detail, edit and remove actions for one
 * InvestmentSummaryView row. The caller's lambda fills a fresh DailyOrderCallbacks once, when the
 * popup is constructed. setupContent then gives each row whose callback is set a click handler,
 * and hides each row whose callback is null. Each click handler dismisses the popup and then
 * passes the item on.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.widget.LinearLayout
import app.storage.bindView
import app.ui.helpers.setGone
import e.a.a.c.d.summary.InvestmentSummaryView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.ArrowPopupWindow

class DailyForwardOrderDropdown(context: Context, private val item: InvestmentSummaryView, private val callbacksFunction: DailyOrderCallbacks.() -> Unit) :
    ArrowPopupWindow(context) {

    /**
     * The lambda runs against a new DailyOrderCallbacks, and setupContent reads only the nullable
     * fields it leaves set.
     */
    private val callbacks = DailyOrderCallbacks().also(callbacksFunction)

    override fun getContentLayoutId(): Int = R.layout.layout_daily_forward_order_drop_down

    private val linearLayoutDetail by bindView<LinearLayout>(R.id.layoutDailyForwardOrderDropdownn_linearLayout_detail)
    private val linearLayoutEdit by bindView<LinearLayout>(R.id.layoutDailyForwardOrderDropdownn_linearLayout_edit)
    private val linearLayoutRemove by bindView<LinearLayout>(R.id.layoutDailyForwardOrderDropdownn_linearLayout_remove)

    override fun setupContent() {
        if (callbacks.detailCallback != null) {
            linearLayoutDetail.setOnClickListener {
                dismiss()
                callbacks.detailCallback!!.invoke(item)
            }
        } else {
            linearLayoutDetail.setGone()
        }

        // Edit is also hidden when TalimatTur is StopLoss, TakeProfit or SartliEmir, even if
        // editCallback is set; any other value keeps the row.
        if (callbacks.editCallback != null && item.getData("TalimatTur") != "StopLoss" && item.getData("TalimatTur") != "TakeProfit" && item.getData("TalimatTur") != "SartliEmir") {
            linearLayoutEdit.setOnClickListener {
                dismiss()
                callbacks.editCallback!!.invoke(item)
            }
        } else {
            linearLayoutEdit.setGone()
        }

        if (callbacks.removeCallback != null) {
            linearLayoutRemove.setOnClickListener {
                dismiss()
                callbacks.removeCallback!!.invoke(item)
            }
        } else {
            linearLayoutRemove.setGone()
        }
    }
}
