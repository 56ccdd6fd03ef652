/*
 * Specialises the shared login presenter by extending its check-status reset. After the base class
 * resets, it restores a remembered customer number into the view and sets a fixed title and
 * forgot-password label. All other login behaviour comes from BaseLoginPresenter, which receives
 * every constructor argument.
 */
package com.mirovel.android.tebyatirim.model.login

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService
import com.mirovel.android.tebyatirim.modules.login.BaseLoginPresenter
import app.resources2.common.request.RequestManager
import app.resources2.property.PortalProperty
import app.resources2.property.TradeUserProperty
import app.resources2.property.UserProperty
import app.storage.PreferenceStore

class LoginPresenter(
    viewable: LoginView,
    requestManager: RequestManager,
    loginInteractor: LoginInteractor,
    tebUser: SessionState,
    tebUserProperty: UserProperty,
    portalProperty: PortalProperty,
    tradeUserProperty: TradeUserProperty,
    notificationSettingsInteractor: NotificationSettingsService,
    persistentData: PreferenceStore
) : BaseLoginPresenter(
    viewable,
    loginInteractor,
    requestManager,
    tebUser,
    tebUserProperty,
    persistentData,
    portalProperty,
    tradeUserProperty,
    notificationSettingsInteractor
) {
    private val view : LoginView = viewable
    private val persistentData2 : PreferenceStore = persistentData

    override fun clearCheckStatus() {
        super.clearCheckStatus()
        // The number is restored only when remember-me is stored as true. If no customer number is
        // saved, neither the number nor the remember-me flag is pushed to the view.
        if (persistentData2.getBoolean("IS_REMEMBER_ME")){
            persistentData2.getString("CUSTOMER_NO")?.let {
                view.setCustomerNo(it)
                view.setRememberMe(true)
            }
        }
        // These labels are set on every call, after the base reset, whether or not remember-me
        // applied.
        view.setTitle("ÖRNEK KURUM HESABI AÇ")
        view.setForgotPasswordLabel("Şifre Al / Unuttum")
    }

}
