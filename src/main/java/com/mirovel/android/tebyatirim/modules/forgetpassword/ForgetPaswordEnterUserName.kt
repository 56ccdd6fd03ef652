/*
 * Hosts the forgotten-password username step. It reads the login platform and a Parceler-wrapped
 * ForgetPasswordParameter from its intent, shows the platform-specific info text, and hands the
 * typed username to the presenter when Next is tapped. The presenter calls back into this activity
 * to toggle the username label, show or hide the progress overlay, and show messages. Confirming
 * the success alert returns the user to the login screen. Both extras must be supplied, normally
 * through createIntent.
 */
package com.mirovel.android.tebyatirim.modules.forgetpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import app.storage.bindView
import app.storage.getExtra
import app.ui.helpers.alwaysFalse
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.forgetpassword.ForgetPasswordPresenter.ForgetPasswordParameter
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import org.parceler.Parcels
import theme.EditText
import theme.TextView

class ForgetPaswordEnterUserName : BaseActivity(), ForgetPasswordView {

    private val tebToolbar: TebToolbar by bindView(R.id.activityForgetPasswordEnterUserName_tebToolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityForgetPasswordEnterUserName_stateLayout)
    private val editTextUserName: EditText by bindView(R.id.activityForgetPasswordEnterUserName_editText_user_name)
    private val textViewInfo: TextView by bindView(R.id.activityForgetPasswordEnterUserName_textView_info)
    private val textViewNext: TextView by bindView(R.id.activityForgetPasswordEnterUserName_textView_next)
    private val textViewUsername: TextView by bindView(R.id.activityForgetPasswordEnterUserName_textView_userName)

    /**
     * Built on first access in onCreate, using the LOGIN_TYPE extra, so the activity must be
     * started with that extra.
     */
    private val presenter: ForgetPasswordEnterUserNamePresenter by lazy {
        ForgetPasswordProvider.builder()
            .convert(ServiceLocator.component)
            .withView(this)
            .withLoginType(getExtra<LoginPlatform>("LOGIN_TYPE"))
            .source.get()
    }

    companion object {
        /**
         * Extra key for the wrapped ForgetPasswordParameter; createIntent writes it and
         * submitUserName reads it back.
         */
        private const val FORGET_POSSWORD_ITEM = "FORGET_POSSWORD_ITEM"

        /**
         * Stores the platform under LOGIN_TYPE and the parameter wrapped by Parceler, the two
         * extras this activity later reads.
         */
        fun createIntent(
            context: Context,
            type: LoginPlatform,
            forgetPasswordItem: ForgetPasswordParameter
        ): Intent =
                Intent(context, ForgetPaswordEnterUserName::class.java)
                    .putExtra("LOGIN_TYPE", type)
                    .putExtra(FORGET_POSSWORD_ITEM, Parcels.wrap(forgetPasswordItem))
    }

    /**
     * Returns the StateLayout to its content, removing the overlay that showProgress put over it.
     */
    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    /**
     * Ignores the passed input and checks the field's current text: the username label is hidden
     * while empty and shown once text exists.
     */
    override fun updateNextButton(input: CharSequence?) {
        if (editTextUserName.text.isEmptyOrNullText()) {
            textViewUsername.setGone()
        } else {
            textViewUsername.setVisible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pasword_enter_user_name)

        tebToolbar.setLeftIconToBack()
        tebToolbar.setToolbarTitle("Şifremi Unuttum")

        textViewNext.setOnClickListener {
            submitUserName()
        }

        // Reading infoMessage here is the first presenter access, so the lazy presenter is created
        // at this point.
        textViewInfo.text = presenter.infoMessage

        editTextUserName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {}

            // Each edit goes through the presenter, which calls back into updateNextButton.
            override fun onTextChanged(input: CharSequence?, p1: Int, p2: Int, p3: Int) {
                presenter.onTextChanged(input)
            }
        })

        if (alwaysFalse()) editTextUserName.setText("")
    }

    /**
     * Confirming the dialog finishes this activity and opens LoginActivity with false and the same
     * LOGIN_TYPE extra.
     */
    override fun showAlert(message: String) {
        this.showAlertDialog(getString(R.string.app_name), message,
            "Tamam", StatusType.SUCCESS, {
                finish()
                startActivity(
                    LoginActivity.createIntent(
                        this,
                        false,
                        getExtra<LoginPlatform>("LOGIN_TYPE")
                    )
                )
            })

    }

    private fun submitUserName() {
        // The parameter is unwrapped from the intent on every submit, not cached.
        val forgetPasswordItem: ForgetPasswordParameter = Parcels.unwrap(
            getExtra<Parcelable>(
                FORGET_POSSWORD_ITEM
            )
        )

        presenter.submit(forgetPasswordItem, editTextUserName.text.toString())
        // The keyboard is hidden even when the presenter rejected an empty username.
        hideKeyboard()
    }
}
