package com.mirovel.android.tebyatirim.modules.main

/**
 * Tab switches of the main screen. Each call highlights its bottom-bar view and shows its page:
 * showMyPage tab 0, showResearch tab 1, showMarketWatch tab 2, showPortfolio tab 3,
 * showInvestmentSummary tab 4, showAssets tab 5, showDailyOrders tab 6, showOrderHistory tab 7;
 * showTabsPopup opens the popup that reaches tabs 4-7.
 */
interface MainView {

    fun showResearch(openSummary: Boolean = false)

    fun showMarketWatch(fromMarketWatchWidget: Boolean = false)

    fun showPortfolio()

    fun showTabsPopup()

    fun showMyPage()

    fun showInvestmentSummary()

    fun showAssets()

    fun showDailyOrders()

    fun showOrderHistory()
}
