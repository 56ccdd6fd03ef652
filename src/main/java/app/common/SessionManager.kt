/*
 * Tracks whether a logged-in user's session has expired from idle time or should end when the app
 * goes to the background. Both answers come from values kept in the preference store. touchSession
 * stamps the last-interaction time, and isSessionExpired measures elapsed time against a stored
 * timeout that falls back to the config's pollInterval. Calling touchSession on user activity
 * keeps expiry measured from the latest interaction, and logout clears the shared session state.
 */
package app.common

import app.resources2.base.BaseModel
import app.resources2.property.UserProperty
import app.storage.PreferenceStore
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.AppSettings
import javax.inject.Inject

class SessionManager @Inject constructor(
    userProperty: UserProperty,
    private val persistentData: PreferenceStore,
    private val tebUser: SessionState
) : BaseModel() {

    /**
     * Throws ClassCastException if the injected UserProperty is not an AppSettings.
     */
    private val tebProperty = userProperty as AppSettings

    private val timeOutInSeconds: Int
        get() = persistentData.getInt(
            "SP_TIMEOUT_IN_SECONDS",
            tebProperty.pollInterval
        )

    /**
     * The timeout value is multiplied by 60 000, so a stored 5 allows 300 000 ms of idle time
     * before this turns true.
     */
    private val isSessionTimedOut: Boolean
        get() = System.currentTimeMillis() - lastInteraction > timeOutInSeconds.toLong() * 60 * 1000L

    private val lastInteraction: Long
        get() = persistentData.getLong("SP_LAST_USER_INTERRACTION")

    /**
     * Never true while logged out, whatever the timestamps say.
     */
    val isSessionExpired
        get() = tebUser.isLoggedIn && isSessionTimedOut

    /**
     * An unset flag counts as false, so the default is to stay logged in when the app goes to the
     * background.
     */
    val shouldLogoutOnBackground: Boolean
        get() = tebUser.isLoggedIn && persistentData.getBoolean("SP_LOGOUT_ON_BACKGROUND", false)

    /**
     * Must run on each user interaction, or isSessionExpired keeps measuring from an older
     * timestamp.
     */
    fun touchSession() {
        persistentData.edit {
            putLong("SP_LAST_USER_INTERRACTION", System.currentTimeMillis())
        }
    }

    fun logout() {
        tebUser.clear()
    }

    companion object {
        /**
         * Built on the shared component, so every caller reads and renews the same session state.
         */
        fun create(): SessionManager =
            ServiceLocator.component.let { SessionManager(it.configProperty, it.persistentData, it.sessionState) }
    }

}
