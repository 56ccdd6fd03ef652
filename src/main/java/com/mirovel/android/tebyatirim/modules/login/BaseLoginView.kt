/*
 * Contract for a login screen that extends SearchView. Through it the caller moves the user on to
 * the second login step or to a forced password change, shows errors and info, and offers a
 * customer list.
 */
package com.mirovel.android.tebyatirim.modules.login

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.model.login.LoginInteractor

interface BaseLoginView : SearchView {
    fun navigateToLoginStep2(userName: String, customerNo: String, parameters: LoginInteractor.LoginRequestParameters, rememberMe: Boolean)
    fun navigateToForcePassword(userName: String, customerNo: String, license: String, licenseUser: String, rememberMe: Boolean, token: String)
    fun showCustomerNoError(error: String)
    fun showInfo(message: String)
    fun showPasswordError(error: String)
    fun showCustomerList(customerList: List<String>)
}
