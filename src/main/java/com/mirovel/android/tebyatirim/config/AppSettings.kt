/*
 * Keeps the app's per-install settings in the inherited storageManager, each under one of the
 * companion's string keys, and every getter reads storage again on each access instead of caching
 * the value in a field. The installation and key ids pass through StringCodec on both write and
 * read, the theme is stored by its enum name, the portfolio tab as decimal text, and the login
 * info as a whole object. A value only round-trips when its getter and setter use the same key and
 * the same class.
 */
package com.mirovel.android.tebyatirim.config

import android.content.Context
import app.storage.StringCodec
import app.storage.parseIntOrDefault
import app.resources2.data.storage.SessionDataManager
import app.resources2.data.storage.StorageManager
import app.core.android.base.config.AppInfo
import app.resources2.property.PortalProperty
import app.resources2.property.UserProperty
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.modules.symbollist.SymbolDataAdapter
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuType
import com.mirovel.android.tebyatirim.uikit.theme.ThemeMode

class AppSettings(
        appInfo: AppInfo,
        context: Context,
        storageManager: StorageManager,
        portalProperty: PortalProperty,
        sessionDataManager: SessionDataManager)
    : UserProperty(appInfo, context, storageManager, portalProperty, sessionDataManager) {

    /**
     * Storage keys: renaming one means values saved under the old key are no longer found.
     */
    companion object {
        const val SP_APP_THEME = "SP_APP_THEME"
        const val SP_INSTALLATION_ID = "SP_INSTALLATION_ID"
        const val SP_KEY_ID = "SP_KEY_ID"
        const val SP_LOGIN_USER_INFO = "SP_LOGIN_USER_INFO"
        const val SP_SELECTED_PORTFOLIO_TAB = "SP_SELECTED_PORTFOLIO_TAB"
        const val SP_SELECTED_SYMBOL_APPEARENCE = "SP_SELECTED_SYMBOL_APPEARENCE"
    }

    val pollInterval = 120

    private val layoutMode = SymbolDataAdapter.LayoutMode.LIST.name

    val installationId: String
        get() {
            // The result is empty when nothing is stored or when StringCodec.decrypt returns null.
            // The non-empty check skips decoding the empty default.
            val inst = storageManager[String::class.java, SP_INSTALLATION_ID, ""]
            if (inst.isNotEmpty()) {
                return StringCodec.decrypt(inst) ?: ""
            }
            return ""
        }

    fun setInstallationId(installationId: String) {
        storageManager[String::class.java, SP_INSTALLATION_ID] = StringCodec.encrypt(installationId)
    }

    /**
     * Uses the same empty fallbacks as installationId, under its own key.
     */
    val keyId: String
        get() {
            val encodedId = storageManager[String::class.java, SP_KEY_ID, ""].toString()
            if (encodedId.isNotEmpty()) {
                return StringCodec.decrypt(encodedId) ?: ""
            }
            return ""
        }

    fun setKeyId(keyId: String) {
        storageManager[String::class.java, SP_KEY_ID] = StringCodec.encrypt(keyId)
    }

    /**
     * Falls back to DARK when nothing is stored. valueOf throws if the stored text is not a
     * ThemeMode name, so only the setter's theme.name should be written under this key.
     */
    var theme: ThemeMode
        get() = ThemeMode.valueOf(storageManager[String::class.java, SP_APP_THEME, "DARK"])
        set(theme) {
            storageManager[String::class.java, SP_APP_THEME] = theme.name
        }

    /**
     * Written with putObject but read with the typed get, using the same key and class.
     */
    var loginUserInfo: LoginInteractor.LoginUserInfo?
        get() = storageManager[LoginInteractor.LoginUserInfo::class.java, SP_LOGIN_USER_INFO]
        set(loginUserInfo) {
            storageManager.putObject(LoginInteractor.LoginUserInfo::class.java, SP_LOGIN_USER_INFO, loginUserInfo)
        }

    /**
     * Stored as text, so setting 2 writes "2" and the getter parses it back to 2. When unset, the
     * stored text defaults to the STOCK ordinal.
     */
    var selectedPortfolioTab: Int
        get() = storageManager[String::class.java, SP_SELECTED_PORTFOLIO_TAB, TradeMenuType.STOCK.ordinal.toString()].parseIntOrDefault()
        set(selectedTab) {
            storageManager[String::class.java, SP_SELECTED_PORTFOLIO_TAB] = selectedTab.toString()
        }

    var selectedSymbolAppearance: String?
        get() = storageManager.get(String::class.java, SP_SELECTED_SYMBOL_APPEARENCE, null)
        set(appearance) {
            storageManager.set(String::class.java, SP_SELECTED_SYMBOL_APPEARENCE, appearance)
        }
}
