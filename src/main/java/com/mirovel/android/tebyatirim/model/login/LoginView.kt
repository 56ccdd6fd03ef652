/*
 * Adds the setters that LoginPresenter uses to fill the title, label, remember-me flag and
 * customer number.
 */
package com.mirovel.android.tebyatirim.model.login

import com.mirovel.android.tebyatirim.modules.login.BaseLoginView

interface LoginView : BaseLoginView {
    fun setForgotPasswordLabel(title: String)
    fun setRememberMe(remember : Boolean)
    fun setTitle(title: String)
    fun setCustomerNo(customerNo : String)

}
