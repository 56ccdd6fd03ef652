/*
 * Declares how the username-step presenter is obtained: a builder takes the view and login
 * platform, and the component's get returns the presenter.
 */
package com.mirovel.android.tebyatirim.modules.forgetpassword

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform

interface ForgetPasswordComponent  {

    fun get(): ForgetPasswordEnterUserNamePresenter

    interface Builder : Converter<Builder, ForgetPasswordComponent> {
        fun withView(view: ForgetPasswordView): Builder
        fun withLoginType(loginType: LoginPlatform): Builder
    }
}
