/*
 * Shows a popup listing four extra pages for MainActivity's others tab. The caller's lambda runs
 * during construction and fills a MainCallbacks object. setupContent then highlights the row
 * matching tabIndex. For each row it either wires a click that dismisses the popup and runs that
 * row's callback, or hides the row when its callback is null.
 */
package com.mirovel.android.tebyatirim.modules.main

import android.content.Context
import android.widget.LinearLayout
import app.ui.helpers.setGone
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.ArrowPopupWindow

/**
 * Implementation for tabs popup layout.
 *
 * @param tabIndex the selected tab index.
 * @param context the popup window's context.
 * @param callbacksFunction the callback function for listen click events in popup.
 */
internal class TabsDropdownPopup constructor(
        private val tabIndex: Int,
        context: Context?,
        private val callbacksFunction: (MainCallbacks) -> Unit

) : ArrowPopupWindow(context) {

    private val layoutId: Int = R.layout.layout_tabs_dropdown_popup
    private val targetLayout: LinearLayout by bindView(R.id.layoutTabsDropdownPopup_linearLayout_target)
    private val ordersLayout: LinearLayout by bindView(R.id.layoutTabsDropdownPopup_linearLayout_orders)
    private val assetsLayout: LinearLayout by bindView(R.id.layoutTabsDropdownPopup_linearLayout_assets)
    private val historicalTransactionLayout: LinearLayout by bindView(R.id.layoutTabsDropdownPopup_linearLayout_historic_transactions)
    /**
     * setupContent decides each row's visibility from these fields when it runs, while a click
     * reads the field again at click time.
     */
    private val callbacks = MainCallbacks()

    /**
     * Runs the caller's lambda exactly once, at construction, so the callbacks are in place before
     * setupContent reads them.
     */
    init {
        callbacksFunction(callbacks)
    }

    /**
     * Get popup window content layout resource ID.
     *
     * @return resource id.
     */
    override fun getContentLayoutId(): Int {
        return layoutId
    }

    private fun clearSelection() {
        targetLayout.isSelected = false
        ordersLayout.isSelected = false
        assetsLayout.isSelected = false
        historicalTransactionLayout.isSelected = false
    }

    /**
     * Make necessary UI changes and attach listener.
     */
    override fun setupContent() {
        // Indices 4 to 7 match MainActivity's page order for summary, assets, daily orders and
        // history. Any other index, such as 2 for market watch, leaves all four rows unselected.
        when (tabIndex) {
            4 -> targetLayout.isSelected = true
            5 -> assetsLayout.isSelected = true
            6 -> ordersLayout.isSelected = true
            7 -> historicalTransactionLayout.isSelected = true
            else -> clearSelection()
        }

        if (callbacks.targetCallback != null) {
            targetLayout.setOnClickListener {
                // Dismissing first means the popup is already closed when the callback switches
                // pages.
                dismiss()
                callbacks.targetCallback!!()
            }
        } else {
            // A row without a callback is hidden rather than shown with no click action.
            targetLayout.setGone()
        }

        if (callbacks.ordersCallback != null) {
            ordersLayout.setOnClickListener {
                dismiss()
                callbacks.ordersCallback!!()
            }
        } else {
            ordersLayout.setGone()
        }

        if (callbacks.assetsCallback != null) {
            assetsLayout.setOnClickListener {
                dismiss()
                callbacks.assetsCallback!!()
            }
        } else {
            assetsLayout.setGone()
        }

        if (callbacks.historyCallback != null) {
            historicalTransactionLayout.setOnClickListener {
                dismiss()
                callbacks.historyCallback!!()
            }
        } else {
            historicalTransactionLayout.setGone()
        }
    }

}
