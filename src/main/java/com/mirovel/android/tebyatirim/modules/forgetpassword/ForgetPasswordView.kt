/*
 * Callbacks the username-step presenter uses to react to typing and alerts.
 */
package com.mirovel.android.tebyatirim.modules.forgetpassword

import app.symbolsearch.contract.SearchView

interface ForgetPasswordView : SearchView {
    fun updateNextButton(input: CharSequence?)
    fun showAlert(message: String)
}
