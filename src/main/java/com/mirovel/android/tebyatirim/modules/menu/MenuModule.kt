/*
 * Builds a LoginInteractor from the given request client and session state; each call creates a
 * new instance.
 */
package com.mirovel.android.tebyatirim.modules.menu

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.login.LoginInteractor

class MenuModule {

    fun provideLoginInteractor(
            tebRequestHandler: TebRequestClient,
            tebUser: SessionState
    ): LoginInteractor = LoginInteractor(tebRequestHandler, tebUser)

}
