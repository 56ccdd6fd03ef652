/*
 * Runs the login screen as the LoginView for a presenter built through LoginFragmentComponent. The
 * login button or the keyboard's done action calls performLogin, which hands the user text,
 * password text and remember-me state to presenter.login. The presenter answers through the view
 * methods here to lock or unlock the form, fill fields, raise dialogs or launch the
 * one-time-password activity. onViewCreated touches the presenter first, and onStart then loads
 * accounts on every start. showProgress and dismissProgress toggle one shared set of controls in
 * opposite directions.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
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
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.uikit.InfoDialog
import com.mirovel.android.tebyatirim.uikit.TebSpinnerDialog
import cv.StateLayout
import org.parceler.Parcels
import theme.SwitchCompat

class LoginFragment : BaseFragment(), LoginView {

    private val stateLayout by bindView<StateLayout>(R.id.fragmentLogin_stateLayout)
    private val textViewUser by bindView<EditText>(R.id.fragmentLogin_editText_user)
    private val textViewPassword by bindView<EditText>(R.id.fragmentLogin_editText_password)
    private val textViewForgotPass by bindView<TextView>(R.id.fragmentLogin_textView_forgotPass)
    private val textViewLogin by bindView<TextView>(R.id.fragmentLogin_textView_login)
    private val switchRememberMe by bindView<SwitchCompat>(R.id.fragmentLogin_switch_rememberMe)
    private val textViewRegister by bindView<TextView>(R.id.fragmentLogin_textView_register)
    private val progressBar by bindView<ProgressBar>(R.id.fragmentLogin_progressBar)
    private val textViewProgressBar by bindView<TextView>(R.id.fragmentLogin_textView_progressBar)
    private val textViewTopMessage by bindView<TextView>(R.id.fragmentLogin_textView_topMessage)

    /**
     * Built once, on first use (onStart or onViewCreated), with whatever activity is attached at
     * that moment.
     */
    private val presenter by lazy {
        // requireActivity throws IllegalStateException when no activity is attached, so the first
        // access must come while attached; the platform is fixed to MOBILE for this screen.
        LoginFragmentComponent.builder()
                .viewable(this)
                .platform(LoginPlatform.MOBILE)
                .activity(requireActivity())
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun onStart() {
        // Runs before super.onStart on every start, so coming back from another activity, such as
        // the OTP step, reloads the accounts.
        presenter.loadAccounts()
        super.onStart()
    }


    override fun getLayoutId(): Int = R.layout.fragment_login

    /**
     * Controls stay locked for 2000 ms after this call. This undoes exactly what showProgress
     * did, so keep the two lists in step.
     */
    override fun dismissProgress() {
        // Handler() binds to the calling thread's looper, so the restore runs there once the 2000
        // ms delay has passed.
        Handler().postDelayed({
            progressBar.setGone()
            textViewProgressBar.setGone()
            textViewLogin.setVisible()
            textViewForgotPass.enable()
            textViewUser.enable()
            textViewPassword.enable()
            textViewRegister.enable()
            switchRememberMe.enable()
        }, 2000)
    }

    /**
     * Passes the account number up only when the host activity implements
     * AccountSelectionListener; any other host drops it.
     */
    override fun showCustomerNoError(selectedAccountNo: String) {
        (activity as? AccountSelectionListener)?.onAccountSelected(selectedAccountNo)
    }

    override fun showPasswordError(message: String) {
        // Nothing is shown without a context. The dialog ignores outside touches, so the user must
        // choose: approve calls updateNotificationSettings and cancel calls refreshAccounts.
        context?.let {
            InfoDialog(
                it,
                message,
                positiveText = getString(R.string.Evet),
                cancelText = getString(R.string.Hayir),
                cancelOnTouchOutside = false,
                onApproveCallback = { presenter.updateNotificationSettings() },
                onCancelCallback = { presenter.refreshAccounts() }).show()
        }
    }

    override fun showInfo(password: String) {

    }

    override fun showProgress() {
        // Swaps the login button for the progress indicator and disables every input until
        // dismissProgress restores them.
        progressBar.setVisible()
        textViewProgressBar.setVisible()
        textViewLogin.setGone()
        textViewForgotPass.disable()
        textViewUser.disable()
        textViewPassword.disable()
        textViewRegister.disable()
        switchRememberMe.disable()
    }

    override fun showCustomerList(accountList: List<String>) {
        // Picking an entry passes that account number to presenter.setActiveAccount, and the other
        // callback reports a new empty Throwable through handleError; nothing shows without a
        // context.
        context?.let {
            TebSpinnerDialog(
                it,
                { accountNo ->
                    presenter.setActiveAccount(accountNo)
                },
                { handleError(Throwable()) },
                false,
                "Aktif Hisse Hesabı",
                accountList).show();

        }
    }

    override fun showNewCustomerMessage(text: String) {
        textViewRegister.text = text
    }

    override fun setCustomerNo(text: String) {
        textViewUser.setText(text)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first presenter access, so the lazy builder runs here, before onStart calls
        // loadAccounts.
        presenter.clearCheckStatus()
        textViewTopMessage.text = getString(R.string.CEPTETEB_kullanici_bilgileri_____)
        textViewLogin.setOnClickListener {
            performLogin()
        }
        textViewRegister.setOnClickListener {
            openApplicationPage()
        }

        textViewUser.addFilter(BlankInputFilter())
        textViewPassword.addFilter(BlankInputFilter())

        // Returning true after moving focus consumes the next action; any other action returns
        // false, so the platform's default handling still applies.
        textViewUser.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_NEXT) {
                textViewPassword.requestFocus()
                true
            } else {
                false
            }
        }


        // Always returns true, so every editor action on the password field is consumed; only done
        // starts a login, and next, for example, does nothing.
        textViewPassword.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                performLogin()
            }
            true
        }

        // Together with the touch listener below, this swaps the hint: a touch clears it, and
        // leaving the field empty puts it back.
        textViewUser.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (textViewUser.text.isEmpty()) {
                    textViewUser.hint = "Kullanıcı Adı / TCKN"
                }
            }
        }

        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor.
        textViewUser.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                textViewUser.hint = ""
            }
            return@setOnTouchListener false
        }

        textViewPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (textViewPassword.text.isEmpty()) {
                    textViewPassword.hint = "Şifre"
                }
            }
        }

        textViewPassword.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                textViewPassword.hint = ""
            }
            return@setOnTouchListener false
        }

        // Hidden here for the life of the view, because the progress methods change only its
        // enabled state and never its visibility.
        textViewForgotPass.setGone()
    }

    override fun navigateToLoginStep2(userName: String,
                                  customerNo: String,
                                  parameters: LoginInteractor.LoginRequestParameters,
                                  remember: Boolean) {
    }

    override fun navigateToForcePassword(userName: String,
                                customerNo: String,
                                license: String,
                                licenseUser: String,
                                remember: Boolean,
                                token: String) {
    }

    override fun setRememberMe(remember: Boolean) {
        switchRememberMe.isChecked = remember
    }

    /**
     * Nothing happens without an activity. From the step-two result, EXTRA_CUSTOMER_NO (empty when
     * missing) and EXTRA_OTP_RESULT, unwrapped through Parceler, go with the license data to
     * completeOtpLogin. isMobile is true only when bankLogin is exactly true, so null counts as
     * false. Errors go to IgnoreErrorConsumer.
     */
    @SuppressLint("CheckResult")
    override fun showOtpScreen(username: String,
                                     webklncno: String,
                                     loginRequestParameters: LoginInteractor.LoginRequestParameters,
                                     remember: Boolean) {
        (activity)?.let { contextActivity ->

            startActivityForResultSingle(
                BankLoginStep2Activity.createIntent(
                    contextActivity,
                    username,
                    webklncno,
                    loginRequestParameters)).subscribe(
                { result ->
                    presenter.completeOtpLogin(
                        usernameEditText = username,
                        username = result.getStringExtra("EXTRA_CUSTOMER_NO") ?: "",
                        userNameToBeSaved = username,
                        otpResult = Parcels.unwrap(result.getParcelableExtra<Parcelable>("EXTRA_OTP_RESULT")),

                        license = loginRequestParameters.license,
                        licenseUser = loginRequestParameters.licenseUser,

                        isMobile = loginRequestParameters.bankLogin == true,
                        rememberBank = remember)
                },
                IgnoreErrorConsumer)
        }
    }

    private fun performLogin() {
        // Both the login button and the password done action end here; the fields' text is sent as
        // typed, and the keyboard is hidden after the call.
        presenter.login(textViewUser.text.toString(),
                        textViewPassword.text.toString(),
                        switchRememberMe.isChecked)

        hideKeyboard2()
    }

    private fun openApplicationPage() {

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/musteri-basvurusu?Firma=BANK&Banner=header&KuponNo=default#Step1"))
        // If no app can handle ACTION_VIEW, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    companion object {
        /**
         * Pairs the given tag and title with LoginFragment's class, passing null as the last
         * argument.
         */
        fun createFragmentInfo(tag: String, title: String): FragmentInfo =
            FragmentInfo.create(tag, title, LoginFragment::class.java, null)
    }

}
