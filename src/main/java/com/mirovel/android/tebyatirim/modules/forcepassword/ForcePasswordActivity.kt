/*
 * Shows a forced password-change screen with new-password and confirmation fields, hands the
 * entered values to a presenter, and returns the presenter's outcome to the calling activity.
 * Callers build the launch intent with newIntent. The presenter is built lazily from those extras
 * and the shared ServiceLocator component, and reports back through the ForcePasswordView methods.
 * The progress methods toggle the state layout, and showResult packs the result data with
 * Parceler, sets RESULT_OK and finishes, so the screen is meant to be started for a result.
 */
package com.mirovel.android.tebyatirim.modules.forcepassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import app.symbolsearch.contract.BaseActivity
import app.storage.getExtra
import app.storage.getExtraOptional
import app.storage.bindView
import app.ui.helpers.alwaysFalse
import app.ui.helpers.setGone
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import org.parceler.Parcels
import theme.EditText
import theme.TextView

class ForcePasswordActivity : BaseActivity(), ForcePasswordView {

    companion object {

        /**
         * These extra keys must match the ones the presenter reads with getExtra/getExtraOptional below; a
         * renamed key would not be found there.
         */
        fun newIntent(
            context: Context,
            userName: String,
            customerNo: String,
            licenseUser: String,
            isBankCustomer: Boolean,
            token: String
        ): Intent = Intent(
            context,
            ForcePasswordActivity::class.java
        )
            .putExtra("EXTRA_CUSTOMER_NO", customerNo)
            .putExtra("EXTRA_USER_NAME", userName)
            .putExtra("EXTRA_IS_BANK_LOGIN", isBankCustomer)
            .putExtra("EXTRAS_TOKEN", token)
            .putExtra("EXTRAS_LICENSE_USER", licenseUser)

    }

    private val tebToolbar: TebToolbar by bindView(R.id.activityForcePassword_tebToolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityForcePassword_stateLayout)
    private val editTextCurrentPassword: EditText by bindView(R.id.activityForcePassword_editText_current_password)
    private val editTextNewPassword: EditText by bindView(R.id.activityForcePassword_editText_new_password)
    private val editTextNewPasswordAgain: EditText by bindView(R.id.activityForcePassword_editText_new_password_again)
    private val textViewNext: TextView by bindView(R.id.activityForcePassword_textView_next)


    /**
     * Built on first access, which in this class is the first tap on the next button, so the
     * intent extras are read then rather than in onCreate. The value passed as user name comes
     * from the EXTRAS_LICENSE_USER extra when present and otherwise from EXTRA_USER_NAME.
     */
    private val presenter: ForcePasswordPresenter by lazy {
        ForcePasswordProvider.builder()
            .convert(ServiceLocator.component)
            .setViewable(this)
            .setLicenseUser(getExtra("EXTRA_USER_NAME"))
            .setFlag(getExtra<Boolean>("EXTRA_IS_BANK_LOGIN"))
            .setUserName(getExtraOptional<String>("EXTRAS_LICENSE_USER") ?: getExtra<String>("EXTRA_USER_NAME"))
            .setToken(getExtraOptional<String>("EXTRAS_TOKEN") ?: "")
            .source
            .get()
    }


    override fun dismissProgress() = stateLayout.showContent()

    override fun showProgress() = stateLayout.showProgressOverContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_password)
        tebToolbar.setLeftIconToBack()
        tebToolbar.setToolbarTitle("Şifreni Yenile")
        textViewNext.setOnClickListener {
            submitForm()
        }
        editTextCurrentPassword.setGone()

        // Hints are cleared on touch and restored when a field loses focus while empty
        editTextCurrentPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && editTextCurrentPassword.text.isNullOrBlank()) {
                editTextCurrentPassword.hint = "Mevcut Şifre"
            }
        }
        editTextCurrentPassword.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                editTextCurrentPassword.hint = ""
            }
            // Returning false leaves the touch unconsumed, so the EditText still handles it as
            // usual, taking focus and placing the cursor; only the hint is cleared here.
            return@setOnTouchListener false
        }
        editTextNewPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && editTextNewPassword.text.isNullOrBlank()) {
                editTextNewPassword.hint = "Yeni Şifre"
            }
        }
        editTextNewPassword.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                editTextNewPassword.hint = ""
            }
            return@setOnTouchListener false
        }
        editTextNewPasswordAgain.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && editTextNewPasswordAgain.text.isNullOrBlank()) {
                editTextNewPasswordAgain.hint = "Yeni Şifre (Tekrar)"
            }
        }
        editTextNewPasswordAgain.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                editTextNewPasswordAgain.hint = ""
            }
            return@setOnTouchListener false
        }

        if (alwaysFalse()) {
            editTextCurrentPassword.setText("")
            editTextNewPassword.setText("")
            editTextNewPasswordAgain.setText("")
        }
    }


    /**
     * The caller finds the wrapped data under EXTRA_FORCE_PASSWORD_RESULT, to be unwrapped with
     * Parcels, and the user name under the EXTRA_CUSTOMER_NO key. finish then closes the screen so
     * that the result is delivered to the caller.
     */
    override fun showResult(userName: String, forcePasswordResultData: ForcePasswordResultData) {
        setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("EXTRA_FORCE_PASSWORD_RESULT", Parcels.wrap(forcePasswordResultData))
                .putExtra("EXTRA_CUSTOMER_NO", userName)
        )
        finish()
    }


    private fun submitForm() {
        // Reads all three fields at tap time and performs no checks of its own, so the presenter
        // receives the raw strings. The current-password field, set gone in onCreate, still
        // supplies currentPassword.
        presenter.changePassword(
            currentPassword = editTextCurrentPassword.text?.toString() ?: "",
            newPassword = editTextNewPassword.text.toString(),
            newPasswordAgain = editTextNewPasswordAgain.text.toString()
        )
    }


}
