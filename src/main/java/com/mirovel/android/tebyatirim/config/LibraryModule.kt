/*
 * Replaces three settings of the core AppModule at construction, building them from fields the
 * base constructor has already set.
 */
package com.mirovel.android.tebyatirim.config

import android.content.Context
import app.resources2.AppModule
import lib.android.base.core.preferences.LibraryPreferences

class LibraryModule(context: Context, libraryPreferences: LibraryPreferences) :
    AppModule(context, libraryPreferences) {

    init {
        // AppSettings gets portalProperty as it stands before the reassignment below, so it does
        // not see the TradeConfiguration.
        this.appSettings = AppSettings(
            appInfo,
            context,
            storageManager,
            portalProperty,
            sessionDataManager
        )

        this.portalProperty = TradeConfiguration(storageManager, sessionDataManager)

        // The URLs and the SSL verify type come from libraryPreferences.
        this.connectionConfig = TebConfig(
            storageManager,
            urlMode,
            libraryPreferences.settingsURLs,
            libraryPreferences.connectionURLsMap,
            libraryPreferences.tradeSSLVerifyType,
            appInfo,
            tradeUserProperty,
            true
        )
    }
}
