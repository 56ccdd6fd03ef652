/*
 * Hosts a three-tab pager under a toolbar with a back arrow, and opens on the reports tab.
 * onCreate inflates the layout, adds the tab fragments to the pager's adapter, commits them,
 * selects the start page and then binds the tab strip to the pager.
 */
package com.mirovel.android.tebyatirim.modules.research.reports

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.research.component.NewsTypeFragment
import com.mirovel.android.tebyatirim.modules.research.home.ResearchHomeFragment
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import theme.FragmentPagerView
import theme.TebPagerTab

class ReportsActivity : BaseActivity() {

    /**
     * Each access runs findViewById again, so these views can only be used after setContentView.
     */
    private val toolbar: TebToolbar
        get() = findViewById<TebToolbar>(R.id.toolbar)!!

    private val fragmentPagerView: FragmentPagerView
        get() = findViewById<FragmentPagerView>(R.id.pagerView)!!

    private val tebPagerTab: TebPagerTab
        get() = findViewById<TebPagerTab>(R.id.tebPagerTab)!!

    companion object Launcher {

        fun createIntent(context: Context): Intent {
            return Intent(context, ReportsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports)

        toolbar.setLeftIconToBack()

        fragmentPagerView.setFragmentManager(supportFragmentManager)
        val pagerAdapter = fragmentPagerView.fragmentAdapter

        pagerAdapter.addFragment(ResearchHomeFragment.newInstance("Gündem"))
        pagerAdapter.addFragment(ReportsFragment.createInfo("Raporlar"))
        pagerAdapter.addFragment(NewsTypeFragment.createInfo("Haberler"))
        pagerAdapter.commit()

        // Index 1 is the second fragment added, the reports tab, so the screen opens there rather
        // than on the first tab.
        fragmentPagerView.setCurrentItem(1)

        // This binding runs after the pages are committed and the start page is chosen.
        tebPagerTab.setUpWithViewPager(fragmentPagerView)
    }
}
