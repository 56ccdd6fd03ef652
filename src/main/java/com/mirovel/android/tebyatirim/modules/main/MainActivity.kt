/*
 * Hosts the app's main screen: a FragmentSwitchView holding eight pages and a bottom bar of five
 * tab views that pick among them. Each show method clears every tab highlight, marks one tab view,
 * stores the page index in selectedTab and moves the switcher to it. Pages 3 to 7 run through
 * doIfLoggedIn first. Pages 4 to 7 have no tab view of their own: they share the others view,
 * which opens TabsDropdownPopup, whose row callbacks call back into these show methods. On start,
 * the redirect extra from createIntent picks the first page, and back press either offers exit
 * with logout or returns to market watch.
 */
package com.mirovel.android.tebyatirim.modules.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.symbolsearch.contract.BaseActivity
import trademenu.TradeMenuFragment
import app.storage.bindView
import app.storage.getExtra
import com.mirovel.android.core3.view.fragment.FragmentSwitchView
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.dailyorderhistory.DailyOrderHistoryFragment
import com.mirovel.android.tebyatirim.modules.investment.InvestmentFragment
import com.mirovel.android.tebyatirim.modules.markettrack.MarketWatchFragment
import com.mirovel.android.tebyatirim.modules.mypage.MyPageFragment
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrdersFragment
import com.mirovel.android.tebyatirim.modules.portfolio.PortfolioPages
import com.mirovel.android.tebyatirim.modules.research.ResearchFragment
import com.mirovel.android.tebyatirim.uikit.InfoDialog
import com.mirovel.android.tebyatirim.uikit.NotificationDialog

/**
 * Passes itself as the viewable to the presenter builder and as the MainCallbacks target through
 * TabsDropdownPopup.
 */
class MainActivity : BaseActivity(), MainView, MainListener {

    private val fragmentSwitchView: FragmentSwitchView by bindView(R.id.activityMain_fragmentSwitchView)
    private val viewMyPage: View by bindView(R.id.layoutMainTab_linearLayout_myPage)
    private val viewOther: View by bindView(R.id.layoutMainTab_linearLayout_others)
    private val viewObservation: View by bindView(R.id.layoutMainTab_linearLayout_observation)
    private val viewMarketWatch: View by bindView(R.id.layoutMainTab_linearLayout_marketWatch)
    private val viewPortfolio: View by bindView(R.id.layoutMainTab_linearLayout_portfolio)

    /**
     * Index of the current switcher page, matching the order of the eight entries queued in
     * onCreate; it is also handed to TabsDropdownPopup to highlight a row.
     */
    private var selectedTab = 0

    /**
     * Built on first use from the shared ServiceLocator component, so it is only created when the
     * exit dialog calls logout.
     */
    private val presenter: MainActivityPresenter by lazy {
        MainComponentImpl.builder()
            .convert(ServiceLocator.component)
            .setViewable(this)
            .source
            .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // set up click listener for navigation views
        viewMyPage.setOnClickListener { showMyPage() }
        viewOther.setOnClickListener { showTabsPopup() }
        viewObservation.setOnClickListener { showResearch() }
        viewMarketWatch.setOnClickListener { showMarketWatch() }
        viewPortfolio.setOnClickListener { showPortfolio() }

        // Set up FramentSwitchView.
        fragmentSwitchView.fragmentManager = supportFragmentManager
        // The order of these adds fixes the page indices used everywhere else: 0 my page, 1
        // research, 2 market watch, 3 portfolio, 4 summary, 5 assets, 6 daily orders, 7 order
        // history. Reordering them breaks the show methods, onBackPressed and the popup's row
        // highlighting.
        fragmentSwitchView.clearQueue().let {
            it.add(FragmentInfo.of("Sayfam", "Sayfam", MyPageFragment::class.java, null))
            it.add(FragmentInfo.of("Arastirma", "Araştırma", ResearchFragment::class.java, null))
            it.add(FragmentInfo.of("Piyasa", "Piyasa Takip", MarketWatchFragment::class.java, null))
            it.add(FragmentInfo.of("Portfoy", "Portföy", TradeMenuFragment::class.java, null))
            it.add(FragmentInfo.of("Özet", "Özet", InvestmentFragment::class.java, null))
            it.add(PortfolioPages.newInfo(true))
            it.add(DailyOrdersFragment.createFragmentInfo(true))
            it.add(DailyOrderHistoryFragment.createFragmentInfo(true))
        }

        //Feature ile gelen check edilecek sayfa.
        fragmentSwitchView.offScreenPageLimit = 2
        // Deferred through the view's message queue, so the queued pages are committed and the
        // first page chosen after onCreate returns.
        fragmentSwitchView.post {
            fragmentSwitchView.clearQueue().commit()
            // Example: createIntent with its default redirect passes TRANSFER_OPERATIONS, which
            // matches no branch below, so the else branch opens market watch at index 2.
            val extraPage = getExtra<MainSection>("EXTRAS_REDIRECT_PAGE", MainSection.TRANSFER_OPERATIONS)
            when (extraPage) {
                MainSection.MY_PAGE -> {
                    showMyPage()
                    selectedTab = 0
                }
                MainSection.CARD_LIST -> {
                    showResearch()
                    selectedTab = 1
                }
                MainSection.ASSETS -> {
                    showAssets()
                    selectedTab = 5
                }
                MainSection.DAILY_ORDERS -> {
                    showDailyOrders()
                    selectedTab = 6
                }
                MainSection.HISTORICAL_ORDERS -> {
                    showOrderHistory()
                    selectedTab = 7
                }
                else -> {
                    showMarketWatch()
                    selectedTab = 2
                }
            }
            // Applies the index set by the branch above, which in every branch equals the index
            // its show method uses.
            fragmentSwitchView.setCurrentItem(selectedTab)
            // An intent built without createIntent has no notification extras, so the price
            // dialog is then skipped.
            if (getExtra("EXTRAS_IS_NOTIFICATION_PRICE", false)) {
                // The price text is split at each literal backslash-n pair, not at real newlines,
                // so "a\nb" written with a backslash gives two lines for the dialog.
                NotificationDialog(
                        this,
                        (getExtra<CharSequence>("EXTRAS_NOTIFICATION_PRICE") as CharSequence)
                                .split("\\n")
                ).show()
            }
        }

    }

    /**
     * The page switch happens first; the research page only gets an update bundle when openSummary
     * is true.
     */
    override fun showResearch(openSummary: Boolean) {
        clearTabSelection()
        viewObservation.isSelected = true

        selectedTab = 1
        fragmentSwitchView.setCurrentItem(selectedTab)

        //Arastirma Ozet sayfasini acmak icin.
        if (openSummary) {
            fragmentSwitchView.clearQueue().let {
                val bundle = Bundle()
                bundle.putBoolean("EXTRAS_OPEN_SUMMARY_WITH_REPORTS", openSummary)
                it.updateFragment("Arastirma", bundle, true)
                it.commit()
            }
        }
    }

    /**
     * Unlike showResearch, this always sends the Piyasa page a bundle carrying the widget flag,
     * true or false; back press reaches here with the default argument.
     */
    override fun showMarketWatch(fromMarketWatchWidget: Boolean) {
        clearTabSelection()
        viewMarketWatch.isSelected = true
        selectedTab = 2
        fragmentSwitchView.setCurrentItem(selectedTab)

        fragmentSwitchView.clearQueue().let {
            val bundle = Bundle()
            bundle.putBoolean("EXTRAS_FROM_MARKET_WATCH_WIDGET", fromMarketWatchWidget)
            it.updateFragment("Piyasa", bundle, true)
            it.commit()
        }
    }

    @SuppressLint("CheckResult")
    override fun showPortfolio() {
        doIfLoggedIn(false, true) {
            clearTabSelection()
            viewPortfolio.isSelected = true
            selectedTab = 3
            fragmentSwitchView.setCurrentItem(selectedTab)
        }
    }

    /**
     * The popup is anchored on the shared others view, and picking a row dismisses it before the
     * matching show method runs.
     */
    override fun showTabsPopup() {
        // Each row maps to a tab: target to 4, assets to 5, orders to 6, history to 7. All four
        // callbacks are set here, so all four rows are shown. The popup uses selectedTab to
        // highlight the current row.
        TabsDropdownPopup(selectedTab, this) {

            it.historyCallback = {
                showOrderHistory()
            }

            it.targetCallback = {
                showInvestmentSummary()
            }

            it.ordersCallback = {
                showDailyOrders()
            }

            it.assetsCallback = {
                showAssets()
            }
        }.also { it.showAtAnchor(viewOther) }
    }

    /**
     * Not wrapped in doIfLoggedIn, unlike pages 3 to 7.
     */
    override fun showMyPage() {
        clearTabSelection()
        viewMyPage.isSelected = true
        selectedTab = 0
        fragmentSwitchView.setCurrentItem(selectedTab)
    }

    /**
     * Pages 4 to 7 all highlight viewOther, so the bottom bar alone cannot tell them apart;
     * selectedTab is what lets the popup mark the right row.
     */
    override fun showInvestmentSummary() {
        doIfLoggedIn {
            clearTabSelection()
            viewOther.isSelected = true
            selectedTab = 4
            fragmentSwitchView.setCurrentItem(selectedTab)
        }
    }

    override fun showAssets() {
        doIfLoggedIn {
            clearTabSelection()
            viewOther.isSelected = true
            selectedTab = 5
            fragmentSwitchView.setCurrentItem(selectedTab)
        }
    }

    override fun showDailyOrders() {
        doIfLoggedIn {
            clearTabSelection()
            viewOther.isSelected = true
            selectedTab = 6
            fragmentSwitchView.setCurrentItem(selectedTab)
        }
    }

    override fun showOrderHistory() {
        doIfLoggedIn {
            clearTabSelection()
            viewOther.isSelected = true
            selectedTab = 7
            fragmentSwitchView.setCurrentItem(selectedTab)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning activity with this result code makes the Piyasa page receive a refresh
        // flag through the same queue update that showMarketWatch uses; requestCode is not
        // checked.
        if (resultCode == 1099) {
            fragmentSwitchView.clearQueue().let {
                val bundle = Bundle()
                bundle.putBoolean("EXTRAS_REFRESH_MY_PAGES", true)
                it.updateFragment("Piyasa", bundle, true)
                it.commit()
            }
        }
    }

    /**
     * Every show method calls this before marking its own view, so at most one tab view stays
     * selected.
     */
    private fun clearTabSelection() {
        viewMyPage.isSelected = false
        viewOther.isSelected = false
        viewObservation.isSelected = false
        viewMarketWatch.isSelected = false
        viewPortfolio.isSelected = false
    }

    override fun onBackPressed() {
        // The exit prompt appears on tab 0 and on Market Watch. Back from any other tab goes to
        // Market Watch.
        if (fragmentSwitchView.currentPosition == 0 || fragmentSwitchView.currentPosition == 2) {
            // Approving clears the session through the presenter before finishAffinity closes this
            // activity and those below it with the same affinity. Cancelling or touching outside
            // leaves the screen as it was.
            InfoDialog(this,
                getString(R.string.Uygulamadan_cikis_yapmak_istiyormusunuz_),
                positiveText = getString(R.string.Evet),
                cancelText = getString(R.string.Iptal),
                cancelOnTouchOutside = true,
                onApproveCallback = {
                    presenter.logout()
                    finishAffinity()
                }).also { it.setCancelable(true) }.show()
        } else {
            showMarketWatch()
        }
    }

    companion object Launcher {
        /**
         * NEW_TASK together with CLEAR_TASK makes the launched MainActivity the root of a fresh
         * task and drops any activities already in it. The extra keys written here are the ones
         * onCreate reads.
         */
        fun createIntent(context: Context,
                         redirectPage: MainSection = MainSection.TRANSFER_OPERATIONS,
                         isNotification: Boolean = false,
                         isNotificationPrice: Boolean = false,
                         closePrice: String = "")
                : Intent {
            return Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("EXTRAS_REDIRECT_PAGE", redirectPage)
                putExtra("EXTRAS_IS_NOTIFICATION", isNotification)
                putExtra("EXTRAS_IS_NOTIFICATION_PRICE", isNotificationPrice)
                putExtra("EXTRAS_NOTIFICATION_PRICE", closePrice)
            }
        }
    }

}
