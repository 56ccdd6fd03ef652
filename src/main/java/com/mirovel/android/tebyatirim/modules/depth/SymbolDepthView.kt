/*
 * A frame layout that shows a symbol's market depth, passes user input to a presenter and draws
 * whatever the presenter sends back through the contract methods. The host sets the symbol and
 * module permission, then calls refresh to start the presenter and pause to unsubscribe it.
 * Tapping a row opens a quick-order sheet, and the chosen side and price go back to the presenter.
 * The presenter can then call showOrderDialog to open the order screen behind a login check. The
 * level picker offers 1 to 10 and reports the chosen count to the presenter.
 */
package com.mirovel.android.tebyatirim.modules.depth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.service.request.ResponseStatus
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.common.OrderSource
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem
import com.mirovel.android.tebyatirim.modules.license.LicenseListActivity
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.uikit.BottomSheetPickerDialog
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.StatusType
import cv.StateLayout

/**
 * The lifecycleOwner field casts the context, so building this view with a context that is not a
 * LifecycleOwner throws ClassCastException.
 */
class SymbolDepthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SymbolDepthContract {

    // The hosting context is expected to be a lifecycle owner
    private val lifecycleOwner: LifecycleOwner = context as LifecycleOwner

    private val stateLayout by bindView<StateLayout>(R.id.layoutSymbolDepthView_stateLayout)
    private val viewDepthContainer by bindView<View>(R.id.layoutSymbolDepthView_linearLayout_depthContainer)
    private val linearLayoutLevelContainer by bindView<LinearLayout>(R.id.layoutSymbolDepthView_linearLayout_levelContainer)
    private val selectedLeftRightView by bindView<SelectedLeftRightView>(R.id.layoutSymbolDepthView_linearLayout_selectedLeftRightView_level)
    private val recyclerView by bindView<RecyclerView>(R.id.layoutSymbolDepthView_recyclerView)
    private val textViewNoContent by bindView<TextView>(R.id.layoutSymbolDepthView_textView_noContent)

    private val adapter: SymbolDepthAdapter by lazy {
        // Each row tap builds a new dialog for that row. If the dialog returns a null price,
        // nothing is sent to the presenter.
        SymbolDepthAdapter { item ->
            val dialog = BottomSheetPickerDialog(context, "Hızlı İşlem") { selectedItem, orderSide, price ->
                price?.let {
                    presenter.onOrderSelected(selectedItem, orderSide, it)
                }
            }
            dialog.setSymbolDepthDataItem(item)
            dialog.show()
        }
    }
    /**
     * Receives this view as its contract, so the presenter's callbacks land on the override
     * methods below.
     */
    private val presenter: SymbolDepthPresenter by lazy { SymbolDepthPresenter(this, lifecycleOwner) }

    init {
        // Must run first, because the following lines use views from this layout.
        View.inflate(context, R.layout.layout_symbol_depth_view, this)

        // The listener parses the chosen entry with toInt, so every entry must be a plain integer
        // string. For example, "5" becomes a level count of 5.
        selectedLeftRightView.setDataList(listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"))
        selectedLeftRightView.setOnDataChangeListener { data -> presenter.setLevelCount(data.toInt()) }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        textViewNoContent.setOnClickListener(LicenseListClickListener(context))

        // This is the presenter's first use, so the presenter is created here, during
        // construction.
        presenter.applyLevelCount()
    }

    fun refresh() {
        presenter.start()
    }

    fun pause() {
        presenter.unsubscribe()
    }

    fun setModulePermission(modulePermission: ModulePermission) {
        presenter.setModulePermission(modulePermission)
    }

    fun setSymbol(symbol: Symbol) {
        presenter.setSymbol(symbol)
    }

    /**
     * Replaces every row at once. The adapter does not compute a diff.
     */
    override fun showRows(list: List<SymbolDepthDataItem>) {
        adapter.setItems(list)
    }

    /**
     * Hides the depth container and shows the message in the no-content text, which opens the
     * license list when tapped. Nothing in this class makes the container visible again.
     */
    override fun showMessage(message: String) {
        viewDepthContainer.setGone()
        textViewNoContent.setVisible()
        textViewNoContent.text = message
    }

    /**
     * Hides the level picker when only one level applies.
     */
    override fun showSingleLevel() {
        linearLayoutLevelContainer.setGone()
    }

    override fun showMultiLevel() {
        linearLayoutLevelContainer.setVisible()
    }

    /**
     * Moves the picker to the presenter's count. The value must be one of the strings "1" to "10"
     * set in init.
     */
    override fun setLevelCount(levelCount: Int) {
        selectedLeftRightView.setSelectedData(levelCount.toString())
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    /**
     * Runs only when the context is a BaseActivity, and then inside its doIfLoggedIn. Otherwise
     * the call does nothing.
     */
    override fun showOrderDialog(symbolDepthDataItem: SymbolDepthDataItem, type: BuySellType, symbol: Symbol, price: String) {
        (context as? BaseActivity)?.doIfLoggedIn {
            context.startActivity(NewOrderActivity.createIntent(
                context = context,
                symbol = symbol,
                buySellType = type,
                fromPageType = OrderSource.SYMBOL_DETAIL_MAKE_ORDER,
                tradeAllmosphereDataModel = symbolDepthDataItem,
                symbolDepthPrice = price,
            ))
        }
    }

    /**
     * Like the two methods below, this passes the call to the host activity and does nothing if
     * the context is not a BaseActivity.
     */
    override fun handleError(throwable: Throwable) {
        (context as? BaseActivity)?.handleError(throwable)
    }

    override fun showServiceError(errorStatus: ResponseStatus) {
        (context as? BaseActivity)?.showServiceError(errorStatus)
    }

    /**
     * Unlike the one-argument showMessage, this overload leaves the depth list alone and lets the
     * activity show the message.
     */
    override fun showMessage(message: String, statusType: StatusType?) {
        (context as? BaseActivity)?.showMessage(message, statusType)
    }

    /**
     * Opens the license list behind the login check, with an extra that asks it to scroll to the
     * bottom once.
     */
    private class LicenseListClickListener(private val context: Context) : View.OnClickListener {
        override fun onClick(v: View?) {
            (context as? BaseActivity)?.doIfLoggedIn {
                (context as? Activity)?.let {
                    it.startActivity(Intent(it, LicenseListActivity::class.java).apply {
                        val bundle = Bundle()
                        bundle.putBoolean("EXTRAS_SCROLL_TO_BOTTOM_ONCE", true)
                        this.putExtras(bundle)
                    })
                }
            }
        }
    }
}
