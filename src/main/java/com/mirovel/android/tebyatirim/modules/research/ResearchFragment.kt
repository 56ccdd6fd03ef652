/*
 * Builds the research screen: a toolbar with a menu icon and a search icon, plus a three-page
 * pager linked to a tab strip. Pages are added on the child fragment manager in onViewCreated.
 * onActivityCreated runs afterwards and can jump to the reports page when the arguments ask for
 * it. Through ResearchView, nested pages can set, hide or show the toolbar's right icon without
 * touching the search icon.
 */
package com.mirovel.android.tebyatirim.modules.research

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.globalsearch.GlobalSearchActivity
import com.mirovel.android.tebyatirim.modules.research.component.NewsTypeFragment
import com.mirovel.android.tebyatirim.modules.research.home.ResearchHomeFragment
import com.mirovel.android.tebyatirim.modules.research.reports.ReportsFragment
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import app.symbolsearch.contract.BaseFragment
import app.storage.bindView
import theme.FragmentPagerView
import theme.TebPagerTab

class ResearchFragment : BaseFragment(), ResearchView {

    private val tebToolbar: TebToolbar by bindView(R.id.fragmentResearch_tebToolbar)
    private val tebPagerTab: TebPagerTab by bindView(R.id.fragmentResearch_tebPagerTab)
    private val fragmentPagerView: FragmentPagerView by bindView(R.id.fragmentResearch_fragmentPagerView)

    override fun getLayoutId(): Int = R.layout.fragment_research

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tebToolbar.setToolbarTitle("Araştırma")
        tebToolbar.setLeftIconToMenu()
        // The search icon starts GlobalSearchActivity with a plain intent that carries no extras.
        tebToolbar.setSecondRightIcon(R.drawable.icon_search, { startActivity(Intent(requireContext(), GlobalSearchActivity::class.java)) })

        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than hosted by the activity.
        fragmentPagerView.setFragmentManager(childFragmentManager)
        // The order of add calls fixes the page indexes: 0 is Gündem, 1 is Raporlar and 2 is
        // Haberler.
        fragmentPagerView.fragmentAdapter.apply {
            add(ResearchHomeFragment.newInstance("Gündem"))
            add(ReportsFragment.createInfo("Raporlar"))
            add(NewsTypeFragment.createInfo("Haberler"))
        }.commit()
        // The tab strip is linked only after the three pages have been committed to the pager.
        tebPagerTab.setUpWithViewPager(fragmentPagerView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flag comes in the fragment arguments that MainActivity.showResearch sets. Without
        // arguments no page is selected here.
        arguments?.let { args ->
            val openReports = args.getBoolean(EXTRAS_OPEN_SUMMARY_WITH_REPORTS)
            // Index 1 is the ReportsFragment page added second above. If the boolean is missing
            // from the arguments, getBoolean returns false and the pager stays on page 0.
            if (openReports) fragmentPagerView.setCurrentItem(1)
        }
    }

    override fun addToolbarAction(iconResId: Int, listener: () -> Unit) {
        tebToolbar.setRightIcon(iconResId, listener)
    }

    override fun clearToolbarActions() {
        // Only the right icon is hidden here; the second right icon set for search stays visible.
        tebToolbar.hideRightIcon()
    }

    override fun resetToolbar() {
        // Shows the right icon again with whichever icon and listener were last set through
        // addToolbarAction.
        tebToolbar.showRightIcon()
    }

    companion object {
        const val EXTRAS_OPEN_SUMMARY_WITH_REPORTS = "EXTRAS_OPEN_SUMMARY_WITH_REPORTS"
    }
}
