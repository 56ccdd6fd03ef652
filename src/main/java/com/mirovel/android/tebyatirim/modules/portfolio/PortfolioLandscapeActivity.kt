/*
 * Landscape portfolio screen. It reuses activity_portfolio and its view ids, sets up the toolbar
 * with back only, and shows one portfolio info page in the FragmentSwitchView.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.os.Bundle
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core3.view.fragment.FragmentSwitchView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.TebToolbar

internal class PortfolioLandscapeActivity : BaseActivity() {

    private val tebToolbar: TebToolbar by bindView(R.id.activityPortfolio_tebToolbar)

    private val fragmentSwitchView: FragmentSwitchView by bindView(R.id.activityPortfolio_fragmentSwitchView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio)

        // No right icon is set here, so back is the toolbar's only action on this screen.
        tebToolbar.setToolbarTitle("Varlıklarım")
        tebToolbar.setLeftIconToBack()

        // Same setup order as the portrait screen: the manager and limit come first, then setPages
        // followed by onDataSetChanged.
        fragmentSwitchView.setFragmentManager(supportFragmentManager)
        fragmentSwitchView.setOffScreenPageLimit(2)
        fragmentSwitchView.getAdapter().apply {
            setPages(listOf(PortfolioPages.newInfo(false)))
            onDataSetChanged()
        }
    }

}
