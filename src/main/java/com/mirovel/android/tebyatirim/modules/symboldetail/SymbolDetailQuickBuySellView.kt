/*
 * Shows a quick buy/sell panel on a symbol's detail screen, with a quantity stepper and buy and
 * sell buttons that hand every user action to a presenter. The presenter calls back through the
 * SymbolDetailView overrides to toggle progress, push the quantity into the stepper and open
 * approval, confirmation or error dialogs. Confirming a dialog calls back into the presenter's
 * submit methods, so an order passes view, presenter, dialog and presenter again. Error and
 * message display is forwarded to the host screen only when the context is a BaseActivity.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.resources2.service.request.ResponseStatus
import app.storage.bindView
import app.ui.helpers.setGone
import app.ui.helpers.setSuperEnabled
import app.ui.helpers.setVisible
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.uikit.RequireValidationDialog
import com.mirovel.android.tebyatirim.uikit.SelectedUpDownView
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.StatusAlertDialog

class SymbolDetailQuickBuySellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SymbolDetailView {

    private val viewContainer: View by bindView(R.id.layoutSymbolDetailQuickBuySell_linearLayout_container)
    private val selectedUpDownView: SelectedUpDownView by bindView(R.id.layoutSymbolDetailQuickBuySell_selectedUpDownView)
    private val textViewBuy: TextView by bindView(R.id.layoutSymbolDetailQuickBuySell_textView_buy)
    private val textViewSell: TextView by bindView(R.id.layoutSymbolDetailQuickBuySell_textView_sell)
    private val progressBarProgressBar: ProgressBar by bindView(R.id.layoutSymbolDetailQuickBuySell_textView_progressBar)

    /**
     * Built on first use, so whichever runs first (a listener, a presenter callback or setSymbol)
     * creates it. The cast throws if the hosting context is not a LifecycleOwner.
     */
    private val presenter: SymbolDetailQuickBuySellPresenter by lazy {
        DaggerSymbolDetailQuickBuySellComponent.builder()
            .setViewable(this)
            .setLifecycleOwner(context as LifecycleOwner)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    init {
        // Inflation comes first so the views bound by id exist before they are configured below.
        View.inflate(context, R.layout.layout_symbol_detail_quick_buy_sell, this)

        // Quantity is a whole number that steps by 10, and its input is capped at five characters.
        selectedUpDownView.step = 10.0
        selectedUpDownView.digitCount = 0
        selectedUpDownView.setMaxLength(5)
        // Null values are ignored, and the Double is truncated by toInt before reaching the
        // presenter.
        selectedUpDownView.onValueChangeListener = {
            if (it != null) {
                presenter.setQuantity(it.toInt())
            }
        }

        // The click does nothing unless the host is a BaseActivity, and even then the presenter is
        // reached only through doIfLoggedIn.
        textViewBuy.setOnClickListener {
            if (context is BaseActivity) {
                context.doIfLoggedIn {
                    presenter.buy()
                }
            }
        }
        textViewSell.setOnClickListener {
            if (context is BaseActivity) {
                context.doIfLoggedIn {
                    presenter.sell()
                }
            }
        }
    }


    override fun setValueAmount(leftAmount: Int) {
        // The presenter pushes its quantity back here, converted to the stepper's Double value.
        selectedUpDownView.value = leftAmount.toDouble()
    }

    override fun dismissProgress() {
        viewContainer.setSuperEnabled(true)
        progressBarProgressBar.setGone()
    }

    override fun showProgress() {
        // The container is disabled while the progress bar shows, and dismissProgress undoes both.
        viewContainer.setSuperEnabled(false)
        progressBarProgressBar.setVisible()
    }

    override fun showOrderApprovalError(
        orderApproveViewable: OrderApproveView,
        buySellType: BuySellType,
        message: String
    ) {
        // The dialog cannot be cancelled. Confirming resubmits with 2 as the last argument,
        // whereas the first approval in showOrderApproval passes 1.
        RequireValidationDialog(context, message, cancelable = false, positiveCallback = {
            presenter.submitOrder(orderApproveViewable, buySellType, 2)
        }).show()
    }

    override fun handleError(throwable: Throwable) {
        if (context is BaseActivity) {
            (context as BaseActivity).handleError(throwable)
        }
    }

    override fun showMessage(message: String, statusType: StatusType?) {
        if (context is BaseActivity) {
            (context as BaseActivity).showMessage(message, statusType)
        }
    }

    override fun showMessage(message: String, buySellType: BuySellType, orderApproveViewable: OrderApproveView, d: Int) {
        StatusAlertDialog(
            context,
            context.resources.getString(R.string.app_name),
            message,
            "Onayla",
            StatusType.INFO,
            {
                // Confirming passes the same type, approval view and d straight on to
                // submitStockOrder.
                presenter.submitStockOrder(buySellType, orderApproveViewable, d)
            },
            "Kapat"
        ).show()
    }

    override fun showOrderApproval(entity: OrderApproveEntity, buySellType: BuySellType) {
        // The single entry is wrapped in a one-item list, and the callback's approval view is
        // submitted with 1.
        OrderApproveDialog(context, mutableListOf(entity), "", {
            presenter.submitOrder(it, buySellType, 1)
        }).show()
    }

    override fun showServiceError(s: ResponseStatus) {
        if (context is BaseActivity) {
            (context as BaseActivity).showServiceError(s)
        }
    }

    fun setSymbol(symbol: Symbol) {
        // Forwards the symbol to the presenter, creating the presenter if nothing has touched it
        // yet.
        presenter.setSymbol(symbol)
    }
}
