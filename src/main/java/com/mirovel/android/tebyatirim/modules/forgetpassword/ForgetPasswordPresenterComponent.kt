/*
 * Declares how ForgetPasswordPresenter is obtained: a builder takes a ForgetPasswordPresenterView
 * and login platform, and the component's get returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.forgetpassword

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform

interface ForgetPasswordPresenterComponent {

    fun get(): ForgetPasswordPresenter

    interface Builder : Converter<Builder, ForgetPasswordPresenterComponent> {
        fun withView(view: ForgetPasswordPresenterView): Builder
        fun withLoginType(loginType: LoginPlatform): Builder
    }
}
