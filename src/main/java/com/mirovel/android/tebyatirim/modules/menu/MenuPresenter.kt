/*
 * Drives the menu screen from the session's login flag. When a user is signed in, login() sends a
 * logout request through LoginInteractor and reports the outcome to the MenuView; otherwise it
 * asks the view to show that login is required. updateLoginButton picks the button label from the
 * same flag, and dispose resets the banner controller, clears the session and closes the view.
 */
package com.mirovel.android.tebyatirim.modules.menu

import android.annotation.SuppressLint
import app.common.banner.BannerSameSessionController
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeThrowable
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.uikit.StatusType

class MenuPresenter
constructor(
        private val viewable: MenuView,
        private val loginInteractor: LoginInteractor,
        private val tebUser: SessionState,
        private val bannerSameSessionController: BannerSameSessionController
) {

    // The Disposable returned by subscribe is not stored, so the lint warning about an unused
    // result is suppressed.
    @SuppressLint("CheckResult")
    fun login() {
        if (tebUser.isLoggedIn) {
            viewable.showProgress()
            // Password and username are read from the session at call time and passed in that
            // order.
            loginInteractor.logout(tebUser.password, tebUser.username)
                    .subscribeDefaultThread()
                    .subscribe({ response ->
                        if (response.result != null && response.result == true) {
                            // Only an explicit true result counts as success; a null or false
                            // result becomes an info message, and a missing message is shown as an
                            // empty string.
                            viewable.showSuccessMessage(response.message ?: "")
                        } else {
                            viewable.showMessage(response.message ?: "", StatusType.INFO)
                        }
                        // The indicator shown before the call is hidden in both the success and
                        // the error callback.
                        viewable.hideProgress()
                    }, { e ->
                        viewable.showMessage(describeThrowable(e), StatusType.ERROR)
                        viewable.hideProgress()
                    })
        } else {
            viewable.showLoginRequired()
        }
    }

    fun updateLoginButton() {
        if (tebUser.isLoggedIn) {
            // The button is reset before each label change; a signed-in user sees the logout label
            // and anyone else sees the login label.
            viewable.resetButton()
            viewable.setButtonText("Çıkış Yap")
        } else {
            viewable.resetButton()
            viewable.setButtonText("Giriş Yap")
        }
    }

    fun dispose() {
        bannerSameSessionController.reset()
        tebUser.clear()
        viewable.close()
    }

}
