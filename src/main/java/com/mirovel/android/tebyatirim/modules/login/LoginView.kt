/*
 * View contract for the bank login screen. It adds to BaseLoginView the sign-up prompt, the
 * remembered customer number, the remember-me checkbox and opening the OTP step.
 */
package com.mirovel.android.tebyatirim.modules.login

import com.mirovel.android.tebyatirim.model.login.LoginInteractor

interface LoginView : BaseLoginView {
    fun showNewCustomerMessage(message: String)
    fun setCustomerNo(customerNo: String)
    fun setRememberMe(rememberMe: Boolean)
    fun showOtpScreen(
      customerNo: String,
      trxId: String,
      loginRequest: LoginInteractor.LoginRequestParameters,
      rememberMe: Boolean
    )
}
