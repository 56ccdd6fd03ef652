package com.mirovel.android.tebyatirim.model.login

import com.mirovel.android.tebyatirim.modules.login.LoginView2

interface LoginView : LoginView2 {
    fun setForgotPasswordLabel(title: String)
    fun setRememberMe(remember : Boolean)
    fun setTitle(title: String)
    fun setCustomerNo(customerNo : String)

}
