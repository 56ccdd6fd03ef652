/*
 * Contract for a one-time-password screen that extends SearchView. It covers loading state,
 * switching between the countdown and the resend button, filling or clearing the code, and handing
 * back the OTP result for a customer number.
 */
package com.mirovel.android.tebyatirim.modules.login

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.model.login.LoginInteractor

interface BaseOtpView : SearchView {
    fun showLoading()
    fun clear()
    fun enableResendButton()
    fun disableResend()
    fun disableOtpInput()
    fun showCountdownView()
    fun showResendButton()
    fun showCountdown(it: String)
    fun setButtonColors(fillColor: Int, strokeColor: Int)
    fun hideLoading()
    fun hideCountdown()
    fun fillOtp(result: String)
    fun showMessage(message: CharSequence?)
    fun showResult(customerNo: String, otpResult: LoginInteractor.OTPResult)
}
