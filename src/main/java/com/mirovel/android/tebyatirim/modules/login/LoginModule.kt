/*
 * Builds the LoginInteractor from the request client and session state; the presenter uses it for
 * both OTP checks and repeated login calls.
 */
package com.mirovel.android.tebyatirim.modules.login

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.login.LoginInteractor

class LoginModule {

    fun provideLoginInteractor(tebRequestHandler: TebRequestClient, tebUser: SessionState): LoginInteractor {
        return LoginInteractor(tebRequestHandler, tebUser)
    }
}
