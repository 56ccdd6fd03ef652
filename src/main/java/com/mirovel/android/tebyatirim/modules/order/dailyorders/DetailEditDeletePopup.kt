package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.widget.LinearLayout
import app.ui.helpers.setGone
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.ArrowPopupWindow

/**
 * Action menu for one item. A row appears only if its callback was set by the configuration
 * function passed to the constructor.
 */
class DetailEditDeletePopup<T>(context: Context,
                               private val item: T,
                               detailEditDeletePopupCallbacksFunction: (DailyOrderActionCallbacks<T>) -> Unit) : ArrowPopupWindow(context) {

    private val callback = detailEditDeletePopupCallbacksFunction

    private val linearLayoutDetail: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_detail)
    private val linearLayoutEdit: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_edit)
    private val linearLayoutRemove: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_remove)
    private val linearLayoutChain: LinearLayout by bindView(R.id.layoutDailyOrderDetailEditDelete_linearLayout_chain)

    private val callbacks = DailyOrderActionCallbacks<T>()

    /**
     * This must stay below the callbacks property. Initializers and init blocks run in text order,
     * so moving it up would hand the function an uninitialized reference.
     */
    init {
        callback(callbacks)
    }

    override val contentLayoutId = R.layout.layout_daily_order_popup_detail_edit_delete

    override fun setupContent() {

        linearLayoutDetail.apply {
            // Rows whose action has no callback are hidden rather than left clickable.
            if (callbacks.detailCallback != null) {
                setOnClickListener {
                    // Dismissing first closes the popup even if the callback throws.
                    dismiss()
                    // The field is read again at click time, so callbacks must not be cleared
                    // after setup.
                    callbacks.detailCallback!!.invoke(item)
                }
            } else {
                this.setGone()
            }
        }

        linearLayoutEdit.apply {
            if (callbacks.editCallback != null) {
                setOnClickListener {
                    dismiss()
                    callbacks.editCallback!!.invoke(item)
                }
            } else {
                this.setGone()
            }
        }

        linearLayoutRemove.apply {
            if (callbacks.removeCallback != null) {
                setOnClickListener {
                    dismiss()
                    callbacks.removeCallback!!.invoke(item)
                }
            } else {
                this.setGone()
            }
        }

        linearLayoutChain.apply {
            if (callbacks.chainCallback != null) {
                setOnClickListener {
                    dismiss()
                    callbacks.chainCallback!!.invoke(item)
                }
            } else {
                this.setGone()
            }
        }
    }

}
