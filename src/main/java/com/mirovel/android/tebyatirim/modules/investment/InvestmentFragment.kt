/*
 * Hosts a two-page pager under a toolbar and tab strip, with the summary page first and the target
 * page second, and lets those pages change the toolbar icons through the InvestmentView methods.
 * createFragmentInfo stores a boolean in the arguments bundle. onViewCreated fills the pager,
 * links the tabs, puts a search icon on the right and then uses that boolean to open page 1
 * instead of page 0. Pages can replace the first right icon or add a second one, and
 * clearToolbarActions and hide remove them again.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.symbolsearch.contract.BaseFragment
import app.storage.bindView
import app.storage.getExtra
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.globalsearch.GlobalSearchActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import theme.FragmentPagerView
import theme.TebUniformPagerTab

class InvestmentFragment : BaseFragment(), InvestmentView {

    private var initialArguments = arguments

    private val tebToolbar: TebToolbar by bindView(R.id.activityInvestment_tebToolbar)

    private val tebPagerTab: TebUniformPagerTab by bindView(R.id.activityInvestment_tebPagerTab)

    private val fragmentPagerView: FragmentPagerView by bindView(R.id.activityInvestment_fragmentPagerView)

    companion object {
        // The flag is stored under the same key that onViewCreated reads, so passing true opens
        // the target page first; the same text serves as both of the first two arguments.
        fun createFragmentInfo(isForTarget: Boolean): FragmentInfo {
            val bundle = Bundle()
            bundle.putBoolean("EXTRAS_OPEN_SUMMARY_WITH_TARGET", isForTarget)
            return FragmentInfo.create(
                    "Özet/Hedef",
                    "Özet/Hedef",
                    InvestmentFragment::class.java, bundle)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_investment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tebToolbar.setToolbarTitle("Özet/Hedef")
        tebToolbar.setLeftIconToMenu()

        // The pager gets this fragment's child manager before its adapter is filled.
        fragmentPagerView.setFragmentManager(childFragmentManager)

        val fragmentAdapter = fragmentPagerView.adapter
        fragmentAdapter.addFragment(InvestmentSummaryFragment.newInstance())
        fragmentAdapter.addFragment(TargetInvestmentFragment.createPageInfo())
        // The adapter is told about the change only after both pages are added, and the tabs are
        // linked after that, so the tab strip is built from the two pages.
        fragmentAdapter.notifyDataSetChanged()

        tebPagerTab.setupWithViewPager(fragmentPagerView)

        // This first right slot holds the search action until setToolbarAction or
        // clearToolbarActions replaces or hides it.
        tebToolbar.setRightIcon(R.drawable.icon_search, object : () -> Unit {
            override fun invoke() {
                startGlobalSearch()
            }

            private fun startGlobalSearch() {
                startActivity(Intent(requireContext(), GlobalSearchActivity::class.java))
            }
        })

        // The second tab is shown when the caller asked for the target view
        if (getExtra("EXTRAS_OPEN_SUMMARY_WITH_TARGET", false)) {
            // Index 1 is the target page because it was added second.
            fragmentPagerView.setCurrentItem(1, true)
        } else {
            fragmentPagerView.setCurrentItem(0, true)
        }
    }

    /**
     * This removes only the second right icon, which addToolbarAction sets; refreshTabs in
     * InvestmentView calls this method.
     */
    override fun hide() {
        tebToolbar.hideSecondRightIcon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The pager is not there before onCreateView; onViewCreated picks the starting tab then.
        if (view == null) return
        if (getExtra("EXTRAS_OPEN_SUMMARY_WITH_TARGET", false)) {
            fragmentPagerView.setCurrentItem(1, true)
        } else {
            fragmentPagerView.setCurrentItem(0, true)
        }
    }

    override fun addToolbarAction(imgRes: Int, onRightImgBtnClickListener: () -> Unit) {
        tebToolbar.setSecondRightIcon(imgRes, onRightImgBtnClickListener)
    }

    override fun clearToolbarActions() {
        tebToolbar.hideRightIcon()
    }

    /**
     * This replaces the search icon set in onViewCreated, because both use the first right slot.
     */
    override fun setToolbarAction(iconRes: Int, listener: () -> Unit) {
        tebToolbar.setRightIcon(iconRes, listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
