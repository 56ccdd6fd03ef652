/*
 * Declares a component that yields the presenter, plus a builder that collects the view, customer
 * number and login request parameters the presenter's constructor needs.
 */
package com.mirovel.android.tebyatirim.modules.login

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.model.login.LoginInteractor

interface LoginComponent {

    fun get(): BaseOtpPresenter

    interface Builder : Converter<LoginComponent.Builder, LoginComponent> {
        fun setView(loginView: BaseOtpView): LoginComponent.Builder

        fun setCustomerNo(customerNo: String): LoginComponent.Builder

        fun setRequestParameters(loginRequestParameters: LoginInteractor.LoginRequestParameters): LoginComponent.Builder
    }
}
