/*
 * A popup offering up to four actions (detail, edit, remove, chain) on a single item of type T.
 * The constructor runs the caller's configuration lambda on a new DailyOrderActionCallbacks.
 * setupContent then wires only the actions that were registered. A tap dismisses the popup and
 * passes the item to that action's callback.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.widget.LinearLayout
import app.ui.helpers.setGone
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.ArrowPopupWindow

class DetailEditDeletePopup<T>(context: Context,
                               private val item: T,
                               detailEditDeletePopupCallbacksFunction: DailyOrderActionCallbacks<T>.() -> Unit) : ArrowPopupWindow(context) {

    /**
     * Invoked exactly once, in the init block, to fill in callbacks.
     */
    private val callback = detailEditDeletePopupCallbacksFunction

    private val linearLayoutDetail: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_detail)
    private val linearLayoutEdit: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_edit)
    private val linearLayoutRemove: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_remove)
    private val linearLayoutChain: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_chain)

    /**
     * Must be declared above the init block, because Kotlin runs initializers in declaration order
     * and the lambda needs this instance to exist.
     */
    private val callbacks = DailyOrderActionCallbacks<T>()

    init {
        callback(callbacks)
    }

    override fun getContentLayoutId(): Int = R.layout.layout_daily_order_popup_detail_edit_delete

    override fun setupContent() {

        linearLayoutDetail.apply {
            // The getter is read again inside the listener with !!, which assumes the callback is
            // still non-null when the row is tapped.
            if (callbacks.getDetailCallback() != null) {
                setOnClickListener {
                    // Dismisses before invoking, so the popup is already closing when the action
                    // runs.
                    dismiss()
                    callbacks.getDetailCallback()!!.invoke(item)
                }
            } else {
                // A row with no registered callback gets no listener and is passed to setGone
                // instead.
                this.setGone()
            }
        }

        // Same pattern as the detail row, for the edit action.
        linearLayoutEdit.apply {
            if (callbacks.getEditCallback() != null) {
                setOnClickListener {
                    dismiss()
                    callbacks.getEditCallback()!!.invoke(item)
                }
            } else {
                this.setGone()
            }
        }

        linearLayoutRemove.apply {
            if (callbacks.getRemoveCallback() != null) {
                setOnClickListener {
                    dismiss()
                    callbacks.getRemoveCallback()!!.invoke(item)
                }
            } else {
                this.setGone()
            }
        }

        // Same pattern again, for the chain action.
        linearLayoutChain.apply {
            if (callbacks.getChainCallback() != null) {
                setOnClickListener {
                    dismiss()
                    callbacks.getChainCallback()!!.invoke(item)
                }
            } else {
                this.setGone()
            }
        }
    }

}
