/*
 * Tab strip plus fragment pager for the symbol detail screen. init inflates the layout and, when
 * the context is a SymbolDetailActivity, gives the pager that activity's support fragment manager.
 * setTabs turns a list of tab values into fragment pages in list order. It then notifies the
 * adapter once, and only after that links the tab strip to the pager.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.storage.bindView
import e.a.a.c.companyprofile.CompanyProfileFragment
import app.financialstatements.FinancialStatementsFragment
import app.lanvino.ui.LanviNoFragment
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.depth.SymbolDepthFragment
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportsListFragment
import com.mirovel.android.tebyatirim.modules.symboldetail.factory.FinancialRatesFragment
import theme.FragmentPagerView
import theme.TebPagerTab

class SymbolDetailViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val tebPagerTab: TebPagerTab by bindView(R.id.layoutSymbolDetailViewPager_tebPagerTab)
    private val fragmentPagerView: FragmentPagerView by bindView(R.id.layoutSymbolDetailViewPager_fragmentPagerView)

    init {
        View.inflate(context, R.layout.layout_symbol_detail_view_pager, this)

        (context as? SymbolDetailActivity)?.let {
            fragmentPagerView.setFragmentManager(it.supportFragmentManager)
        }
    }

    /**
     * The lanviNo, depth and company profile permissions each go only to their own tab's fragment,
     * while every page gets the symbol. Nothing here removes earlier pages, so each call appends
     * to what the adapter already holds.
     */
    fun setTabs(tabs: List<SymbolDetailTab>, symbol: Symbol, lanviNoPermission: ModulePermission, depthPermission: ModulePermission, companyProfilePermission: ModulePermission, akdPermission: ModulePermission) {

        val fragmentAdapter = fragmentPagerView.getFragmentAdapter()

        // Page order follows the list. For example, [NEWS, DEPTH] puts news first and depth
        // second. A repeated value adds a second page, and values that fall to the else branch add
        // none.
        for (tab in tabs) {
            when (tab) {
                SymbolDetailTab.COMPANY_PROFILE -> {
                    fragmentAdapter.addFragment(CompanyProfileFragment.newInstance("Şirket Profili", symbol, companyProfilePermission))
                }
                SymbolDetailTab.RESEARCH -> {
                    // the third parameter keeps its default value
                    fragmentAdapter.addFragment(ReportsListFragment.Factory.create(symbol, "", showToolbar = false))
                }
                SymbolDetailTab.FINANCIAL_RATES -> {
                    fragmentAdapter.addFragment(FinancialRatesFragment.newFragmentInfo("Finansal Oranlar", symbol))
                }
                SymbolDetailTab.PRICE_ANALYSIS -> {
                    fragmentAdapter.addFragment(LanviNoFragment.newInstance("Kademe Analizi", symbol, lanviNoPermission))
                }
                SymbolDetailTab.DEPTH -> {
                    fragmentAdapter.addFragment(SymbolDepthFragment.newInstance("Derinlik", symbol, depthPermission))
                }
                SymbolDetailTab.FINANCIAL_STATEMENTS -> {
                    fragmentAdapter.addFragment(FinancialStatementsFragment.newInstance("Mali Tablo", symbol))
                }
                SymbolDetailTab.NEWS -> {
                    fragmentAdapter.addFragment(SymbolDetailNewsFragment.newInstance("Haberler", symbol))
                }
                else -> {
                }
            }
        }

        // Notify once after every page is added, then wire the strip, so it builds its tabs from
        // the complete page set.
        fragmentAdapter.notifyFragmentsChanged()
        tebPagerTab.setUpWithViewPager(fragmentPagerView)
    }
}
