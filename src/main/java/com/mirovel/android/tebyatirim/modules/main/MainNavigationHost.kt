package com.mirovel.android.tebyatirim.modules.main

/**
 * The main screen as the pages it hosts reach it: MainActivity, through its tab switches.
 */
typealias MainNavigationHost = MainView

/**
 * Opens the research tab; with openSummary its summary page with the reports (suggestions).
 */
fun MainNavigationHost.openSuggestions(openSummary: Boolean) = showResearch(openSummary)
