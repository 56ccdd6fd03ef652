/*
 * Dagger module that builds a LoginInteractor from the request client and the session state. The
 * provider has no scope, so every injection gets a new instance.
 */
package com.mirovel.android.tebyatirim.modules.login

import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import dagger.Module
import dagger.Provides

@Module
class LoginInteractorModule {

    @Provides
    fun provideLoginInteractor(
        tebRequestHandler: TebRequestClient,
        tebUser: SessionState
    ): LoginInteractor {
        return LoginInteractor(tebRequestHandler, tebUser)
    }

}
