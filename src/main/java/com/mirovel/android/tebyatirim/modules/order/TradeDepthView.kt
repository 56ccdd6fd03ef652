/*
 * Shows a symbol's order-book depth and lets the user pick how many levels to show. The view is
 * the DepthView for a SymbolDepthPresenter built from the hosting context. setSymbol and
 * reloadDepth pass work to the presenter, which calls back into setRows, showWarning,
 * setLevelCount and the level-container methods. setRows and showWarning swap between the depth
 * list and a no-content text, and each then calls the optional callback's onCancel. Tapping the
 * no-content text opens the license list for a logged-in user.
 */
package com.mirovel.android.tebyatirim.modules.order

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
import app.storage.bindView
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.login.SymbolDepthDataItem
import com.mirovel.android.tebyatirim.modules.depth.SymbolDepthAdapter
import com.mirovel.android.tebyatirim.modules.license.LicenseListActivity
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView

class TradeDepthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DepthView {

    /**
     * The hosting context must be a LifecycleOwner; otherwise this cast throws ClassCastException
     * while the view is being constructed.
     */
    private var lifecycleOwner: LifecycleOwner = context as LifecycleOwner
    /**
     * Declared after lifecycleOwner because property initializers run in order, so the owner is
     * already set when the presenter receives it.
     */
    private val presenter = SymbolDepthPresenter(this, lifecycleOwner)

    // Item clicks in this panel do nothing.
    private val adapter by lazy { SymbolDepthAdapter { } }

    private val viewDepthContainer: View by bindView(R.id.tradeDepthView_linearLayout_depthContainer)

    private val linearLayoutLevelContainer: LinearLayout by bindView(R.id.tradeDepthView_linearLayout_levelContainer)

    private val selectedLeftRightView: SelectedLeftRightView by bindView(R.id.tradeDepthView_selectedLeftRightView_level)

    private val inflateView: InflateView by bindView(R.id.tradeDepthView_inflateView)

    private val textViewNoContent: TextView by bindView(R.id.tradeDepthView_textView_noContent)

    var callback: OrderCancelListener? = null

    init {
        // The layout is inflated before any bound view is touched below, because the bound ids
        // belong to this layout.
        View.inflate(context, R.layout.layout_trade_depth_view, this)
        inflateView.setAdapter(adapter)

        // Offers level counts one to ten as strings. The listener parses the chosen one back, so
        // picking "5" calls setLevelCount(5).
        selectedLeftRightView.setDataList(listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"))
        selectedLeftRightView.setOnDataChangeListener { newCount ->
            presenter.setLevelCount(newCount.toInt())
        }

        // Acts only when the context is a BaseActivity and the user is logged in. It then opens
        // the license list with an extra that asks it to scroll to the bottom once.
        textViewNoContent.setOnClickListener {
            (context as? BaseActivity)?.doIfLoggedIn {
                (context as? Activity)?.let { activity ->
                    val intent = Intent(activity, LicenseListActivity::class.java)
                    val extras = Bundle().apply {
                        putBoolean("EXTRAS_SCROLL_TO_BOTTOM_ONCE", true)
                    }
                    intent.putExtras(extras)
                    activity.startActivity(intent)
                }
            }
        }

        presenter.applyLevelCount()
    }

    /**
     * Only asks the presenter to stop depth and does not load rows again; reloadDepth starts
     * loading through a permission check.
     */
    fun refresh() {
        presenter.stopDepth()
    }

    /**
     * Shows the list and hides the no-content text, replaces the adapter's items, then notifies
     * the callback through onCancel.
     */
    override fun setRows(list: List<SymbolDepthDataItem>) {
        viewDepthContainer.setVisible()
        textViewNoContent.setGone()
        adapter.setItems(list)
        callback?.onCancel()
    }

    override fun showFewerLevels() {
        linearLayoutLevelContainer.setGone()
    }

    override fun showMoreLevels() {
        linearLayoutLevelContainer.setVisible()
    }

    /**
     * The count is shown as its string, so 7 selects "7" in the one-to-ten list.
     */
    override fun setLevelCount(levelCount: Int) {
        selectedLeftRightView.setSelectedData(levelCount.toString())
    }

    /**
     * Hides the list and shows the message in the no-content text; a null message leaves that text
     * blank.
     */
    override fun showWarning(message: String?) {
        viewDepthContainer.setGone()
        textViewNoContent.setVisible()
        textViewNoContent.text = message
        callback?.onCancel()
    }

    fun setSymbol(symbol: TradeStockDetail) {
        presenter.setStockDetail(symbol)
    }

    fun setSymbol(symbol: TradeContractDetail) {
        presenter.setContractDetail(symbol)
    }

    fun reloadDepth() {
        presenter.checkDepthPermission()
    }
}
