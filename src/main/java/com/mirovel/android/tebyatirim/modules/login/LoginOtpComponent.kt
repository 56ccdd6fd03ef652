/*
 * Dagger subcomponent that yields an OtpLoginPresenter. Its builder binds the activity, the OTP
 * view, the customer number and the LoginRequestParameters from the first login step. The bound
 * String is the only String the presenter's constructor takes, so it fills customerNo.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.app.Activity
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface LoginOtpComponent {
    fun get(): OtpLoginPresenter

    @Subcomponent.Builder
    interface Builder : Converter<Builder, LoginOtpComponent> {
        @BindsInstance
        fun activity(activity: Activity): LoginOtpComponent.Builder

        @BindsInstance
        fun viewable(viewable: OtpView): LoginOtpComponent.Builder

        @BindsInstance
        fun customerNo(customerNo: String): LoginOtpComponent.Builder

        @BindsInstance
        fun loginRequestParameters(
          loginRequestParameters: LoginInteractor.LoginRequestParameters
        ): LoginOtpComponent.Builder
    }
}
