/*
 * Logs in with a password bound when the presenter is built and a user name supplied later,
 * passing both to BaseLoginPresenter's two-argument login. The other collaborators are only handed
 * on to the base class.
 */
package com.mirovel.android.tebyatirim.modules.login

import app.resources2.common.request.RequestManager
import app.resources2.property.PortalProperty
import app.resources2.property.TradeUserProperty
import app.resources2.property.UserProperty
import app.storage.PreferenceStore
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService
import javax.inject.Inject

class PasswordLoginPresenter : BaseLoginPresenter {
    /**
     * Fixed for the presenter's lifetime, so logging in with another password needs a new
     * subcomponent.
     */
    private val password: String

    @Inject
    constructor(
      viewable:PasswordLoginView, password: String, requestManager:RequestManager,
      tebUser: SessionState, loginInteractor: LoginInteractor,
      tebUserProperty: UserProperty, portalProperty: PortalProperty,tradeUserProperty:TradeUserProperty,
      notificationSettingsInteractor:NotificationSettingsService, persistentData: PreferenceStore
    ) : super(
      viewable, loginInteractor,
      requestManager, tebUser, tebUserProperty, persistentData, portalProperty,tradeUserProperty,
        notificationSettingsInteractor
    ) {
        this.password = password
    }

    /**
     * A name made only of whitespace is not empty, so it still reaches login.
     */
    fun loginWithUserName(userName: String) {
        // An empty user name is ignored with no message. Otherwise the two-argument login of
        // BaseLoginPresenter runs.
        if (userName.isNotEmpty()) {
            login(userName, password)
        }
    }

}
