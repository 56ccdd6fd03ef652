/*
 * Shows an ArrowPopupWindow menu for one TebStockDailyOrder with up to five actions: detail, edit,
 * stop loss, chain and remove. The caller configures a StockDailyOrderPopupCallbacks in a lambda
 * that runs once at construction. setupContent then gives each row whose callback is set a click
 * handler and hides the rest. Each handler dismisses the popup and passes the order on.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.widget.LinearLayout
import app.storage.bindView
import app.ui.helpers.setGone
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.ArrowPopupWindow

class StockDailyOrderPopup(context: Context, private val item: TebStockDailyOrder, private val callbacksFunction: StockDailyOrderPopupCallbacks.() -> Unit) :
    ArrowPopupWindow(context) {

    private val callbacks = StockDailyOrderPopupCallbacks().also(callbacksFunction)

    override fun getContentLayoutId(): Int = R.layout.layout_stock_daily_order_popup

    private val linearLayoutDetail by bindView<LinearLayout>(R.id.layoutStockDailyOrderPopup_linearLayout_detail)
    private val linearLayoutEdit by bindView<LinearLayout>(R.id.layoutStockDailyOrderPopup_linearLayout_edit)
    private val linearLayoutStopLoss by bindView<LinearLayout>(R.id.layoutStockDailyOrderPopup_linearLayout_stopLoss)
    private val linearLayoutChain by bindView<LinearLayout>(R.id.layoutStockDailyOrderPopup_linearLayout_chain)
    private val linearLayoutRemove by bindView<LinearLayout>(R.id.layoutStockDailyOrderPopup_linearLayout_remove)

    override fun setupContent() {
        if (callbacks.detailCallback != null) {
            linearLayoutDetail.setOnClickListener {
                // Dismissing first means the menu is already closed when the callback runs, for
                // example if it opens another screen.
                dismiss()
                callbacks.detailCallback!!.invoke(item)
            }
        } else {
            linearLayoutDetail.setGone()
        }

        // Edit is hidden when the order's EmirTipi entry in dataMap is Piyasa, even if
        // editCallback is set. A missing entry reads as null and keeps the row.
        if (callbacks.editCallback != null && item.dataMap["EmirTipi"] != "Piyasa") {
            linearLayoutEdit.setOnClickListener {
                dismiss()
                callbacks.editCallback!!.invoke(item)
            }
        } else {
            linearLayoutEdit.setGone()
        }

        if (callbacks.stopLossCallback != null) {
            linearLayoutStopLoss.setOnClickListener {
                dismiss()
                callbacks.stopLossCallback!!.invoke(item)
            }
        } else {
            linearLayoutStopLoss.setGone()
        }

        if (callbacks.chainCallback != null) {
            linearLayoutChain.setOnClickListener {
                dismiss()
                callbacks.chainCallback!!.invoke(item)
            }
        } else {
            linearLayoutChain.setGone()
        }

        // Remove, like stop loss and chain, depends only on its callback being set and never on
        // the order's data.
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
