/*
 * Shows an arrow-anchored popup with up to four actions for one order item. The constructor runs a
 * builder lambda against a new DailyOrderPopupCallbacks, and the caller registers handlers through
 * its setters. setupContent then wires each registered handler to its row and hides the rows that
 * have none. A click closes the popup and passes the model given at construction to that handler.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.widget.LinearLayout
import app.storage.bindView
import app.ui.helpers.setGone
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.ArrowPopupWindow

class DailyOrderPopup<T> constructor(
    context: Context,
    private val model: T,
    viopDailyOrderPopupCallbacks: DailyOrderPopupCallbacks<T>.()-> Unit
) : ArrowPopupWindow(context) {

    private val callback = viopDailyOrderPopupCallbacks

    private val linearLayoutDetail: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_detail)
    private val linearLayoutEdit: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_edit)
    private val linearLayoutChain: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_chain)
    private val linearLayoutRemove: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_remove)

    /**
     * This is declared above the init block because property initialisers and init run in source
     * order, and the builder needs this instance to exist already.
     */
    private val callbacks = DailyOrderPopupCallbacks<T>()
    private val layoutId: Int = R.layout.layout_daily_order_popup_detail_edit_delete

    init {
        // Runs the caller's lambda with callbacks as receiver. For example, { setEditCallback {
        // edit(it) } } leaves only the edit row visible, because the other three handlers stay
        // null.
        callback.invoke(callbacks)
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    // Actions without a registered callback are hidden.
    override fun setupContent() {

        if (callbacks.getDetailCallback() != null) {
            getDetailLayout().setOnClickListener {
                // Dismiss runs before the handler, so the popup is already closing when the action
                // starts.
                dismiss()
                callbacks.getDetailCallback()!!.invoke(model)
            }
        } else {
            getDetailLayout().setGone()
        }

        if (callbacks.getEditCallback() != null) {
            getEditLayout().setOnClickListener {
                dismiss()
                callbacks.getEditCallback()!!.invoke(model)
            }
        } else {
            getEditLayout().setGone()
        }

        if (callbacks.getRemoveCallback() != null) {
            getRemoveLayout().setOnClickListener {
                dismiss()
                callbacks.getRemoveCallback()!!.invoke(model)
            }
        } else {
            getRemoveLayout().setGone()
        }

        if (callbacks.getChainCallback() != null) {
            getChainLayout().setOnClickListener {
                dismiss()
                callbacks.getChainCallback()!!.invoke(model)
            }
        } else {
            getChainLayout().setGone()
        }
    }

    private fun getChainLayout(): LinearLayout {
        return linearLayoutChain
    }

    private fun getDetailLayout(): LinearLayout {
        return linearLayoutDetail
    }

    private fun getEditLayout(): LinearLayout {
        return linearLayoutEdit
    }

    private fun getRemoveLayout(): LinearLayout {
        return linearLayoutRemove
    }
}
