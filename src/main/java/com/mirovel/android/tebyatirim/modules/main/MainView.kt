package com.mirovel.android.tebyatirim.modules.main

/**
 * Tab switches of the main screen. Each call highlights its bottom-bar view and shows its page:
 * getProgressDialog2 tab 0, showResearch tab 1, showMarketWatch tab 2, attachFakeFocusView tab 3,
 * showSessionExpired tab 4, applyDarkTheme tab 5, applyLightTheme tab 6, syncThemeWithSystem tab 7;
 * getFakeFocusView opens the popup that reaches tabs 4-7.
 */
interface MainView {

    fun showResearch(openSummary: Boolean = false)

    fun showMarketWatch(fromMarketWatchWidget: Boolean = false)

    fun attachFakeFocusView()

    fun getFakeFocusView()

    fun getProgressDialog2()

    fun showSessionExpired()

    fun applyDarkTheme()

    fun applyLightTheme()

    fun syncThemeWithSystem()
}
