/*
 * Collects a user name on this screen and passes it to a presenter, which answers through the
 * PasswordLoginView callbacks below. The presenter is built from the password in the launching
 * intent. Progress callbacks switch the StateLayout between spinner and content. The account list
 * and password-error callbacks open dialogs whose choices go back to the presenter. Follow-up
 * screens (second login step, forced password change) are started for a result, and the extras
 * they return are passed to the presenter to finish the login.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.modules.forcepassword.ForcePasswordActivity
import com.mirovel.android.tebyatirim.modules.forcepassword.ForcePasswordResultData
import com.mirovel.android.tebyatirim.uikit.InfoDialog
import com.mirovel.android.tebyatirim.uikit.TebSpinnerDialog
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import org.parceler.Parcels
import theme.EditText
import theme.TextView

class LoginWithUserNameActivity : BaseActivity(), PasswordLoginView {

    private val tebToolbar: TebToolbar by bindView(R.id.activityForgetPasswordEnterUserName_tebToolbar)

    private val stateLayout: StateLayout by bindView(R.id.activityForgetPasswordEnterUserName_stateLayout)

    private val editTextUserName: EditText by bindView(R.id.activityForgetPasswordEnterUserName_editText_user_name)

    private val textViewInfo: TextView by bindView(R.id.activityForgetPasswordEnterUserName_textView_info)

    private val textViewNext: TextView by bindView(R.id.activityForgetPasswordEnterUserName_textView_next)

    /**
     * Built lazily, so the component is assembled only on first access, which is the next-button
     * click. It reads the "EXTRAS_PASSWORD" extra that newIntent puts on the intent.
     */
    private val presenter by lazy {
        LoginComponentImpl.builder()
            .viewable(this)
            .password(getExtra("EXTRAS_PASSWORD"))
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pasword_enter_user_name)
        tebToolbar.setLeftIconToBack()
        tebToolbar.setToolbarTitle("Müşteri Girişi")

        // The field text is sent exactly as typed, with no trimming or empty check. Any validation
        // is left to the presenter.
        textViewNext.setOnClickListener {
            presenter.loginWithUserName(editTextUserName.text.toString())
            hideKeyboard()
        }

        textViewInfo.text = "Birden fazla hesabınız olduğu için lütfen ayrıca hesaba bağlı bulunan kulanıcı adını giriniz"

        // Restore the hint once the field loses focus while still empty
        editTextUserName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && editTextUserName.text.isNullOrBlank()) {
                editTextUserName.hint = "Kullanıcı Adı"
            }
        }

        // Clears the hint as soon as a touch starts, and the focus listener above puts it back.
        // Returning false leaves the event unconsumed, so the EditText still handles focus and
        // cursor placement itself.
        editTextUserName.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    editTextUserName.hint=""
                }
            }
            false
        }
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    override fun showInfo(password: String) {
    }

    /**
     * Ends the screen with RESULT_OK and an empty Intent. The caller gets no extras, and
     * selectedAccount is not passed back.
     */
    override fun showCustomerNoError(selectedAccount: String) {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun showCustomerList(accountList: List<String>) {
        // A picked account number goes to presenter.setActiveAccount. The other callback reports a
        // new empty Throwable through handleError.
        TebSpinnerDialog(
            this,
            { accountNo: String -> presenter.setActiveAccount(accountNo) },
            { handleError(Throwable()) },
            false,
            "Aktif Hisse Hesabı",
            accountList
        ).show()
    }

    override fun showPasswordError(message: String) {
        val evet = getString(R.string.Evet)
        val hayir = getString(R.string.Hayir)
        // The dialog cannot be dismissed by touching outside it, so the user must choose. Approve
        // calls updateNotificationSettings and cancel calls refreshAccounts.
        InfoDialog(
            this, message,
            positiveText = evet,
            cancelText = hayir,
            cancelOnTouchOutside = false,
            onCancelCallback = {
                presenter.refreshAccounts()
            },
            onApproveCallback = {
                presenter.updateNotificationSettings()
            }
        ).show()
    }

    @SuppressLint("CheckResult")
    override fun navigateToLoginStep2(
        userName: String,
        customerNo: String,
        parameters: LoginInteractor.LoginRequestParameters,
        deviceConfirmation: Boolean
    ) {
        // The subscription's success handler receives the Intent returned by the second step. The
        // error handler is empty, so errors from the Single are dropped.
        val intent = startActivityForResultSingle(
            LoginStep2Activity.createIntent(
                this,
                userName,
                customerNo,
                parameters
            )
        )

        intent.subscribe({ result: Intent ->
            val result_customerNo = result.getStringExtra("EXTRA_CUSTOMER_NO") ?: ""
            val otpResult =
                Parcels.unwrap<LoginInteractor.OTPResult>(result.getParcelableExtra("EXTRA_OTP_RESULT"))
            // The typed userName fills both name fields. A null bankLogin is treated as false, and
            // deviceConfirmation becomes rememberMe.
            presenter.completeOtpLogin(
                usernameEditText = userName,
                userNameToBeSaved = userName,
                username = result_customerNo,
                otpResult = otpResult,
                license = parameters.license,
                licenseUser = parameters.licenseUser,
                isMobile = parameters.bankLogin ?: false,
                rememberMe = deviceConfirmation
            )
        }, { })
    }

    @SuppressLint("CheckResult")
    override fun navigateToForcePassword(
        userName: String,
        customerNo: String,
        license: String,
        licenseUser: String,
        deviceConfirmation: Boolean,
        token: String
    ) {
        // license is not passed to the forced-password screen. It is kept from this call's
        // arguments and reused when the result arrives.
        val intent = startActivityForResultSingle(
            ForcePasswordActivity.newIntent(
                this,
                userName,
                customerNo,
                licenseUser,
                deviceConfirmation,
                token
            )
        )

        intent.subscribe({ result: Intent ->

            presenter.loginAfterForcePassword(
                usernameEditText = result.getStringExtra("EXTRA_USER_NAME") ?: "",
                username = result.getStringExtra("EXTRA_CUSTOMER_NO") ?: "",
                forcePasswordResultData = Parcels.unwrap<ForcePasswordResultData>(result.getParcelableExtra("EXTRA_FORCE_PASSWORD_RESULT")),
                license = license,
                licenseUser = licenseUser,
                rememberBank = deviceConfirmation
            )
        }, { })
    }

    companion object {

        fun newIntent(context: Context, password: String): Intent {
            return Intent(context, LoginWithUserNameActivity::class.java).apply {
                putExtra("EXTRAS_PASSWORD", password)
            }
        }
    }
}
