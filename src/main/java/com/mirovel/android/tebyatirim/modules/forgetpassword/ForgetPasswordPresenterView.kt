/*
 * Callbacks for ForgetPasswordPresenter: showing parameter selection for a platform with the
 * collected ForgetPasswordParameter, plus username errors, name hints, validation text and alerts,
 * on top of SearchView.
 */
package com.mirovel.android.tebyatirim.modules.forgetpassword

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.forgetpassword.ForgetPasswordPresenter.ForgetPasswordParameter
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform

interface ForgetPasswordPresenterView : SearchView {
    fun showParameterSelection(
        loginType: LoginPlatform,
        forgetPasswordParemeter: ForgetPasswordParameter
    )

    fun showUserNameError(message: CharSequence?)

    fun showNameHint(message: CharSequence?)

    fun showAlert(message: String)

    fun showValidation(message: CharSequence?)
}
