/*
 * Screen contract for the notification settings list: on top of SearchView, it shows a loading
 * state, the main list, and the detail rows of one category.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationCategory

interface NotificationSettingsListView : SearchView {
    fun showLoading()
    fun showItems(items: List<NotificationSettingsAdapterItem<*>>)
    /**
     * The presenter passes the category's display name as categoryId.
     */
    fun showDetail(items: List<NotificationSettingsDetailAdapterItem>, categoryId: String, category: NotificationCategory)
}
