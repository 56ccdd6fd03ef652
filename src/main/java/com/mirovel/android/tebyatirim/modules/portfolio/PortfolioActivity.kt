/*
 * Portrait portfolio screen. It sets up the toolbar with a back icon and a landscape icon, then
 * shows a single portfolio info page in the FragmentSwitchView.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.content.Intent
import android.os.Bundle
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core3.view.fragment.FragmentSwitchView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.TebToolbar

internal class PortfolioActivity : BaseActivity() {

    private val tebToolbar: TebToolbar by bindView(R.id.activityPortfolio_tebToolbar)

    private val fragmentSwitchView: FragmentSwitchView by bindView(R.id.activityPortfolio_fragmentSwitchView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio)

        tebToolbar.setToolbarTitle("Varlıklarım")
        tebToolbar.setLeftIconToBack()
        // The right icon starts PortfolioLandscapeActivity on top of this screen without finishing
        // it.
        tebToolbar.setRightIcon(R.drawable.icon_landscape_light) {
            startActivity(Intent(this, PortfolioLandscapeActivity::class.java))
        }

        // The fragment manager and off-screen limit are set before any pages are given, and
        // onDataSetChanged follows setPages. The limit of 2 exceeds the single page listed.
        fragmentSwitchView.setFragmentManager(supportFragmentManager)
        fragmentSwitchView.setOffScreenPageLimit(2)
        fragmentSwitchView.getAdapter().apply {
            setPages(listOf(PortfolioPages.newInfo(false)))
            onDataSetChanged()
        }
    }

}
