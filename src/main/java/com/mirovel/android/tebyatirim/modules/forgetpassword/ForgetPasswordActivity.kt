/*
 * Screen that collects a customer number, TCKN and phone number, passes them to a presenter and
 * reacts to the view callbacks. The presenter is built lazily from ServiceLocator.component, this
 * activity as its view, and the LoginPlatform extra that createIntent stores. Each field's text
 * watcher forwards every change to a presenter method, and the visibility callbacks show or hide
 * the label above each field. Tapping next submits all three texts and hides the keyboard.
 * Progress overlays the state layout, a chosen parameter opens ForgetPaswordEnterUserName, and
 * confirming the alert closes the screen.
 */
package com.mirovel.android.tebyatirim.modules.forgetpassword

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.storage.bindView
import app.storage.setFormatterPhone
import app.storage.getExtra
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import theme.EditText
import theme.TextView

class ForgetPasswordActivity : BaseActivity(), ForgetPasswordPresenterView {


    companion object {
        private const val LOGIN_TYPE = "LOGIN_TYPE"

        /**
         * Stores the login platform under LOGIN_TYPE, the key the presenter builder reads back in
         * this activity.
         */
        fun createIntent(context: Context,type: LoginPlatform): Intent {
            return Intent(context, ForgetPasswordActivity::class.java).apply {
                putExtra(LOGIN_TYPE, type)
            }
        }

    }

    /**
     * Built on first access, which happens in a text watcher or on submit, so the intent extra and
     * the view are already in place.
     */
    private val presenter by lazy {
        ForgetPasswordPresenterProvider.builder()
            .convert(ServiceLocator.component)
            .withView(this)
            .withLoginType(getExtra<LoginPlatform>(LOGIN_TYPE))
            .source
            .get()
    }

    private val tebToolbar: TebToolbar by bindView(R.id.activityForgetPassword_tebToolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityForgetPassword_stateLayout)
    private val editTextCustomerNo: EditText by bindView(R.id.activityForgetPassword_editText_customer_no)
    private val editTextTCKN: EditText by bindView(R.id.activityForgetPassword_editText_tckn)
    private val editTextPhoneNumber: EditText by bindView(R.id.activityForgetPassword_editText_phone_number)
    private val textViewNext: TextView by bindView(R.id.activityForgetPassword_textView_next)
    private val textViewCustomerNo: TextView by bindView(R.id.activityForgetPassword_textView_customerNo)
    private val textViewTCKN: TextView by bindView(R.id.activityForgetPassword_textView_tckn)
    private val textViewPhoneNumber: TextView by bindView(R.id.activityForgetPassword_textView_phoneNumber)

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The bound views below are read only after this layout has been set.
        setContentView(R.layout.activity_forget_password)

        tebToolbar.setLeftIconBackOrForgetPassword()

        tebToolbar.setToolbarTitle("Şifre Al / Unuttum")

        // Tapping next only gathers the field texts. Nothing is checked here before submit.
        textViewNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submitForm()
            }
        })

        // The three watchers each forward the current text on every change, the customer field to
        // showMessage, TCKN to showTitle and phone to showSubtitle. The before and after hooks do
        // nothing.
        editTextCustomerNo.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.showMessage(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                //do nothing
            }

        })

        editTextTCKN.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.showTitle(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                //do nothing
            }

        })

        editTextPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.showSubtitle(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                //do nothing
            }

        })

        // The phone formatter gets a callback that drops the formatted string, so only its effect
        // on the field remains.
        editTextPhoneNumber.setFormatterPhone(NoOpStringConsumer::accept)
    }

    private fun submitForm() {
        // Texts are passed exactly as typed, and an empty field arrives as an empty string.
        presenter.submit(
            editTextCustomerNo.text.toString(),
            editTextTCKN.text.toString(),
            editTextPhoneNumber.text.toString()
        )

        // The keyboard is hidden after the submit call returns, whatever the presenter does with
        // the input.
        hideKeyboard()
    }

    override fun showProgress() {
        // Keeps the form visible under the progress overlay.
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        // Returns the state layout to its plain content state.
        stateLayout.showContent()
    }


    /**
     * Passes the login platform and the chosen parameter to the next screen and leaves this
     * activity in place.
     */
    override fun showParameterSelection(loginType: LoginPlatform, forgetPasswordItem: ForgetPasswordPresenter.ForgetPasswordParameter) {
        startActivity(
            ForgetPaswordEnterUserName.createIntent(
                this,
                loginType,
                forgetPasswordItem
            )
        )
    }


    /**
     * The error argument is ignored, and only the field's own text decides: an empty customer
     * number hides its label, any text shows it.
     */
    override fun showUserNameError(error: CharSequence?) =
        if (editTextCustomerNo.text.isEmptyOrNullText()) textViewCustomerNo.setInvisible()
        else textViewCustomerNo.setVisible()


    /**
     * Same rule for the TCKN label, which is driven by the TCKN field's text.
     */
    override fun showNameHint(error: CharSequence?) =
        if (editTextTCKN.text.isEmptyOrNullText()) textViewTCKN.setInvisible()
        else textViewTCKN.setVisible()


    /**
     * Same rule for the phone label, which is driven by the phone field's text.
     */
    override fun showValidation(error: CharSequence?) =
        if (editTextPhoneNumber.text.isEmptyOrNullText()) textViewPhoneNumber.setInvisible()
        else textViewPhoneNumber.setVisible()


    /**
     * Shown with the success status, and its only action finishes the activity, so confirming
     * closes this screen.
     */
    override fun showAlert(message: String) {
        showAlertDialog(
            getString(R.string.app_name),
            message,
            "Tamam",
            StatusType.SUCCESS,
            { finish() }
        )
    }
}
