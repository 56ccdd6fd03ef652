/*
 * Screen contract the presenter drives: show the items and toolbar title, and react after a
 * successful save.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import app.symbolsearch.contract.SearchView

interface NotificationSettingsView : SearchView {
    fun showItems(items: List<NotificationSettingsDetailAdapterItem>)
    fun onSettingsSaved()
    fun showToolbarTitle(title:String)
}
