/*
 * Shows a daily-orders screen that holds exactly one DailyOrdersFragment inside a
 * FragmentSwitchView. createIntent stores two navigation flags as extras, and onCreate reads them
 * back, defaulting to false, before passing them to the fragment. The layout is set before the
 * toolbar and switch view are configured. refreshOrders lets other code trigger a reload by
 * forwarding the call to that fragment.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.storage.bindView
import app.storage.getExtraOptional
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core3.view.fragment.FragmentSwitchView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.TebToolbar

class DailyOrdersActivity : BaseActivity() {

    companion object {

        private const val EXTRAS_NAVIGATE_STOCK = "EXTRAS_NAVIGATE_STOCK"
        private const val EXTRAS_NAVIGATE_VIOP = "EXTRAS_NAVIGATE_VIOP"

        /**
         * Callers may pass null for either flag; the reading side in onCreate turns null into
         * false.
         */
        fun createIntent(context: Context, navigateStock: Boolean? = false, navigateViop: Boolean? = false): Intent {
            return Intent(context, DailyOrdersActivity::class.java)
                    .putExtra(EXTRAS_NAVIGATE_STOCK, navigateStock)
                    .putExtra(EXTRAS_NAVIGATE_VIOP, navigateViop)
        }
    }

    private val tebToolbar by bindView<TebToolbar>(R.id.activityDailyOrders_tebToolbar)
    private val fragmentSwitchView by bindView<FragmentSwitchView>(R.id.activityDailyOrders_fragmentSwitchView)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_daily_orders)

        tebToolbar.setLeftIconToBack()
        tebToolbar.setToolbarTitle("Emirlerim")

        fragmentSwitchView.setFragmentManager(supportFragmentManager)
        fragmentSwitchView.setOffScreenPageLimit(2)

        fragmentSwitchView.adapter.apply {
            // Comparing with true turns both a missing extra and a null value into false.
            val navigateStock = getExtraOptional(EXTRAS_NAVIGATE_STOCK, false) == true
            val navigateViop = getExtraOptional(EXTRAS_NAVIGATE_VIOP, false) == true

            // The first argument is always false here; only the two navigation flags vary with the
            // intent.
            addFragment(DailyOrdersFragment.newInstance(false, navigateStock, navigateViop))
            notifyDataSetChanged()
        }
    }

    fun refreshOrders() {
        // Takes the first fragment the manager holds; if there are none, or the first is not a
        // DailyOrdersFragment, the safe cast gives null and no refresh happens.
        val f = (supportFragmentManager.fragments.firstOrNull() as? DailyOrdersFragment)
        f?.refresh()
    }

}
