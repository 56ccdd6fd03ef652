/*
 * Callbacks for opening settings, creating or deleting a list, and switching pages.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

interface MarketTrackCallbacks {
    fun onSettings()
    fun onCreateList()
    fun onDeleteList()
    fun onPageSelected(position: Int)
}
