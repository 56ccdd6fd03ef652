package com.mirovel.android.tebyatirim.modules.login

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.model.login.LoginInteractor

/**
 * Base for both LoginView and PasswordLoginView. Because it extends SearchView, every login view
 * must also implement symbol search callbacks.
 */
interface LoginView2 : SearchView {
    fun showLoginParameters(customerNo: String, trxId: String, loginRequest: LoginInteractor.LoginRequestParameters, rememberMe: Boolean)
    fun showLoginResult(customerNo: String, trxId: String, license: String, licenseUser: String, isSmartKeyRegistered: Boolean, message: String)
    fun showCustomerNoError(error: String)
    fun showInfo(message: String)
    fun showPasswordError(error: String)
    fun showCustomerList(customerList: List<String>)
}
