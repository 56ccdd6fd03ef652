/*
 * Keeps the timeout and logout-on-background values in a PreferenceStore and pushes them to an
 * AppSettingView on load and after each timeout change.
 */
package com.mirovel.android.tebyatirim.modules.settings.appsetting

import com.mirovel.android.tebyatirim.config.AppSettings
import app.resources2.property.UserProperty
import app.storage.PreferenceStore

class AppSettingPresenter(
        private val viewable: AppSettingView,
        private val persistentData: PreferenceStore,
        private val userProperty: UserProperty
) {
    companion object {
        private const val SP_TIMEOUT_IN_SECONDS = "SP_TIMEOUT_IN_SECONDS"
        private const val SP_LOGOUT_ON_BACKGROUND = "SP_LOGOUT_ON_BACKGROUND"
    }

    /**
     * The as cast throws at construction unless userProperty is an AppSettings.
     */
    private val appSettings = userProperty as AppSettings

    /**
     * Until a timeout is saved, appSettings.pollInterval is returned.
     */
    private fun getTimeoutInSeconds(): Int = persistentData.getInt(SP_TIMEOUT_IN_SECONDS, appSettings.pollInterval)

    fun setTimeout(timeoutInSeconds: Int) {
        persistentData.edit {
            putInt(SP_TIMEOUT_IN_SECONDS, timeoutInSeconds)
        }
        // This reads back the stored value instead of echoing the argument.
        viewable.setTimeout(getTimeoutInSeconds())
    }

    fun load() {
        // The maximum goes first, so the progress that follows fits the slider's range.
        viewable.setMaxTimeout(120)
        viewable.setTimeout(getTimeoutInSeconds())
        viewable.setLogoutOnBackground(isLogoutOnBackground())
    }

    fun isLogoutOnBackground(): Boolean {
        return persistentData.getBoolean(SP_LOGOUT_ON_BACKGROUND, false)
    }

    /**
     * Nothing is pushed back to the view here, because the switch already shows the new state.
     */
    fun setLogoutOnBackground(value: Boolean) {
        persistentData.edit {
            putBoolean(SP_LOGOUT_ON_BACKGROUND, value)
        }
    }
}
