/*
 * Screen that puts a toolbar with a back icon above a fragment switch view holding a single daily
 * order history page.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory

import android.os.Bundle
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core3.view.fragment.FragmentSwitchView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.TebToolbar

class DailyOrderHistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio_history)

        tebToolbar.setLeftIconToBack()
        tebToolbar.setToolbarTitle("Geçmiş İşlemler")

        // The fragment manager and page limit are set before the queue is cleared and refilled.
        // The page only appears once commit is called on the returned adapter.
        fragmentSwitchView.setFragmentManager(supportFragmentManager)
        fragmentSwitchView.setOffScreenPageLimit(2)
        val adapter = fragmentSwitchView.clearQueue()

        adapter.add(DailyOrderHistoryFragment.createFragmentInfo(false))
        adapter.commit()
    }

    /**
     * The view is looked up on every access, so this works only after setContentView has run.
     */
    private val fragmentSwitchView: FragmentSwitchView
        get() = findViewById<FragmentSwitchView>(R.id.activityDailyOrderHistory_fragmentSwitchView)!!

    private val tebToolbar: TebToolbar
        get() = findViewById<TebToolbar>(R.id.activityDailyOrderHistory_tebToolbar)!!
}
