/*
 * Trade login screen. This fragment reads the user name, password and remember-me switch and
 * passes them to a LoginPresenter. It implements LoginView, so that presenter can drive the screen
 * back. The follow-up steps (second login step, forced password change, user-name login) run as
 * activities through startActivityForResultSingle, and each result is fed back into the presenter.
 * showProgress and dismissProgress lock and unlock the whole form and notify a hosting
 * LoginActivity. Views come from bindView, so they are only usable once the layout from
 * getLayoutId has been inflated.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.storage.bindView
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.addFilter
import app.ui.helpers.disable
import app.ui.helpers.enable
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.login.LoginComponent
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.model.login.LoginPresenter
import com.mirovel.android.tebyatirim.model.login.LoginView
import com.mirovel.android.tebyatirim.modules.forcepassword.ForcePasswordActivity
import com.mirovel.android.tebyatirim.modules.forgetpassword.ForgetPasswordActivity
import com.mirovel.android.tebyatirim.uikit.InfoDialog
import com.mirovel.android.tebyatirim.uikit.TebSpinnerDialog
import org.parceler.Parcels
import theme.SwitchCompat

class TradeLoginFragment : BaseFragment(), LoginView {

    private val textViewUser: EditText by bindView(R.id.fragmentLogin_editText_user)
    private val textViewPassword: EditText by bindView(R.id.fragmentLogin_editText_password)
    private val textViewForgotPass: TextView by bindView(R.id.fragmentLogin_textView_forgotPass)
    private val textViewLogin: TextView by bindView(R.id.fragmentLogin_textView_login)
    private val textViewRegister: TextView by bindView(R.id.fragmentLogin_textView_register)
    private val switchRememberMe: SwitchCompat by bindView(R.id.fragmentLogin_switch_rememberMe)
    private val progressBar: ProgressBar by bindView(R.id.fragmentLogin_progressBar)
    private val textViewProgressBar: TextView by bindView(R.id.fragmentLogin_textView_progressBar)
    private val textViewTopMessage: TextView by bindView(R.id.fragmentLogin_textView_topMessage)
    /**
     * Built on first access, which is the clearCheckStatus call in onViewCreated. The component
     * receives this fragment as its view, so presenter callbacks land on the LoginView overrides
     * below.
     */
    private val presenter: LoginPresenter by lazy {
        LoginComponent.builder()
                .setView(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun getLayoutId() = R.layout.fragment_login

    companion object {
        fun newInstance(tag: String, title: String): FragmentInfo {
            // Returns a descriptor that names this class; no fragment instance is created here.
            return FragmentInfo.create(tag, title, TradeLoginFragment::class.java, null)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.clearCheckStatus()
        textViewTopMessage.text = getString(R.string.CEPTETEB_hesabiniz_yoksa_____)
        textViewLogin.setOnClickListener { submitLogin() }

        // The underline covers characters 0 to 35 of this string. The resource text must be at
        // least that long, or setSpan throws IndexOutOfBoundsException.
        val spanString = SpannableString(getString(R.string.Kullanici_Olustur_Sifremi_Unuttum))
        spanString.setSpan(UnderlineSpan(), 0, 35, 0)
        textViewForgotPass.text = spanString
        textViewForgotPass.setOnClickListener { openForgotPassword() }

        textViewRegister.setOnClickListener { openPrimeSite() }

        textViewUser.addFilter(BlankInputFilter())
        textViewPassword.addFilter(BlankInputFilter())

        textViewUser.setOnEditorActionListener { _, actionId, _ ->
            var processed = false
            // The keyboard's next action moves focus from the user field to the password field.
            // Any other action returns false and is left to the system.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                textViewPassword.requestFocus()
                processed = true
            }
            processed
        }

        // The done action submits. Every other action is also reported as handled, so the system's
        // default behavior for it never runs.
        textViewPassword.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitLogin()
                return@OnEditorActionListener true
            }
            true
        })
        // The hint comes back only when the field loses focus while still empty; typed text keeps
        // it hidden.
        textViewUser.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && textViewUser.text.isEmpty()) textViewUser.hint = "Kullanıcı Adı / TCKN"
        }
        // Clears the hint as soon as the field is pressed. Returning false still lets the EditText
        // take the touch for focus and cursor placement.
        textViewUser.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                textViewUser.hint = ""
            }
            false
        }
        // Same hint handling as the user field: restored on focus loss when empty, cleared on
        // press.
        textViewPassword.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && textViewPassword.text.isEmpty()) textViewPassword.hint = "Şifre"
        }
        textViewPassword.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                textViewPassword.hint = ""
            }
            false
        }
    }

    private fun openPrimeSite() {
        val primeAddress = "https://www.invest.example/platforms/mobile/prime?form=true&utm_source=primemobil&utm_medium=button"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(primeAddress))
        // NEW_TASK opens the viewer in its own task, separate from this screen's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun openForgotPassword() {
        // Nothing happens while the fragment is detached and has no context.
        context?.let {
            startActivity(ForgetPasswordActivity.createIntent(it, LoginPlatform.TRADE))
        }
    }

    private fun submitLogin() {
        // Both fields and the switch are read at tap time. hideKeyboard2 runs after login is
        // called, whatever that call does.
        presenter.login(
                textViewUser.text.toString(), textViewPassword.text.toString(), switchRememberMe.isChecked)
        hideKeyboard2()
    }

    override fun showCustomerList(accountList: List<String>) {
        context?.let {
            // Picking an account passes it to setActiveAccount. The second callback reports a bare
            // Throwable to handleError.
            TebSpinnerDialog(it, { accountNo: String -> presenter.setActiveAccount(accountNo) }, { handleError(Throwable()) }, false, "Aktif Hisse Hesabı", accountList).show()
        }
    }

    override fun showPasswordError(message: String) {
        context?.let {
            // Yes calls updateNotificationSettings and No calls refreshAccounts. Touching outside
            // the dialog does not close it.
            InfoDialog(it, message, positiveText = getString(R.string.Evet), cancelText = getString(R.string.Hayir), cancelOnTouchOutside = false,
                    onApproveCallback = { presenter.updateNotificationSettings() }, onCancelCallback = { presenter.refreshAccounts() }).show()
        }
    }

    /**
     * Mirrors dismissProgress: the login button is hidden and the inputs are disabled, so no second
     * submit can start while one runs.
     */
    override fun showProgress() {
        (activity as? LoginActivity)?.enableNoLogin()
        progressBar.setVisible()
        textViewProgressBar.setVisible()
        textViewLogin.setGone()
        textViewForgotPass.disable()
        textViewUser.disable()
        textViewPassword.disable()
        textViewRegister.disable()
        switchRememberMe.disable()
    }

    override fun showInfo(password: String) {
        context?.let {
            // The value named password is passed to LoginWithUserNameActivity. A successful result
            // calls showCustomerNoError with "-" as the account, and errors are ignored.
            startActivityForResultSingle(LoginWithUserNameActivity.newIntent(it, password)).subscribe({
                showCustomerNoError("-")
            }, { _ ->
                //no op
            })
        }
    }

    override fun dismissProgress() {
        (activity as? LoginActivity)?.disableNoLogin()
        // Reverses each step of showProgress one for one. Change both methods together so the form
        // is never left half locked.
        progressBar.setGone()
        textViewProgressBar.setGone()
        textViewLogin.setVisible()
        textViewForgotPass.enable()
        textViewUser.enable()
        textViewPassword.enable()
        textViewRegister.enable()
        switchRememberMe.enable()
    }

    /**
     * Does nothing more than disable the no-login view if the host activity does not implement
     * AccountSelectionListener.
     */
    override fun showCustomerNoError(selectedAccountNo: String) {
        (activity as? LoginActivity)?.disableNoLogin()
        (activity as? AccountSelectionListener)?.onAccountSelected(selectedAccountNo)
    }

    /**
     * Replaces the underlined SpannableString set in onViewCreated with plain text, so the
     * underline is lost.
     */
    override fun setForgotPasswordLabel(text: String) {
        textViewForgotPass.text = text
    }

    override fun setRememberMe(selected: Boolean) {
        switchRememberMe.isChecked = selected
    }

    @SuppressLint("CheckResult")
    override fun navigateToLoginStep2(
            userName: String,
            customerNo: String,
            parameters: LoginInteractor.LoginRequestParameters,
            rememberMe: Boolean) {

        activity?.let {
            // On success the presenter gets userName twice, as the first and third argument. The
            // customer number comes from the result extra, or "" if absent. The OTP result is
            // unwrapped with Parceler, and bankLogin falls back to false. Errors are ignored.
            startActivityForResultSingle(LoginStep2Activity.createIntent(it, userName, customerNo, parameters)).subscribe(

                    { intent ->
                        presenter.completeOtpLogin(userName,
                                intent.getStringExtra("EXTRA_CUSTOMER_NO") ?: "",
                                userName,
                                Parcels.unwrap(intent.getParcelableExtra("EXTRA_OTP_RESULT")),
                                parameters.license,
                                parameters.licenseUser,
                                parameters.bankLogin ?: false, rememberMe = rememberMe
                        )
                    }, {
                //no op
            }
            )
        }
    }

    override fun navigateToForcePassword(userName: String,
            customerNo: String,
            license: String,
            licenseUser: String,
            rememberMe: Boolean, token: String) {
        activity?.let {
            // The customer number sent to the activity is not reused. The result's own user name
            // and customer number extras (or "") are used instead. license never goes to the
            // activity and is taken from this call's arguments.
            startActivityForResultSingle(ForcePasswordActivity.newIntent(it, userName, customerNo, licenseUser, rememberMe, token)).subscribe(
                    { intent ->
                        presenter.loginAfterForcePassword(
                                intent.getStringExtra("EXTRA_USER_NAME") ?: "",
                                intent.getStringExtra("EXTRA_CUSTOMER_NO") ?: "",
                                Parcels.unwrap(intent.getParcelableExtra("EXTRA_FORCE_PASSWORD_RESULT")),
                                license,
                                licenseUser,
                                rememberMe)

                    }, {
                //no op
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Writes into the register link, replacing its label.
     */
    override fun setTitle(text: String) {
        textViewRegister.text = text
    }

    override fun setCustomerNo(text: String) {
        // Fills the user field. Since the field is then not empty, losing focus will not restore
        // its hint.
        textViewUser.setText(text)
    }
}
