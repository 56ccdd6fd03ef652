/*
 * Runs the second login step, where the user enters the one-time code sent by SMS and the code is
 * checked. A lazily built presenter does the verifying, resending and timing, and calls back into
 * the BaseOtpView methods here to enable, disable and fill the views. When Google Play Services is
 * available, onCreate registers a receiver for the SMS user-consent broadcast. A successful
 * broadcast opens the consent screen, and its result passes the full SMS text to the presenter. A
 * successful check hands the customer number and OTP result back to the caller and finishes.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.storage.bindView
import app.storage.getExtra
import app.ui.helpers.disable
import app.ui.helpers.enable
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.setGone
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Status
import cv.StateLayout
import org.parceler.Parcels

class LoginStep2Activity : BaseActivity(), BaseOtpView {

    /**
     * Request code for the consent screen; onActivityResult compares against it to tell that
     * result apart from any other.
     */
    private val smsRequestCode = 2

    private val stateLayout: StateLayout by bindView(R.id.activityLoginStep2_stateLayout)
    private val tebToolbar: TebToolbar by bindView(R.id.activityLoginStep2_tebToolbar)
    private val editText: EditText by bindView(R.id.activityLoginStep2_editText)
    private val sendTextView: TextView by bindView(R.id.activityLoginStep2_textView_send)
    private val timeTextView: TextView by bindView(R.id.activityLoginStep2_textView_time)
    private val reSendTextView: TextView by bindView(R.id.activityLoginStep2_textView_reSend)
    private val smsSubTitle: theme.TextView by bindView(R.id.activityLoginStep2_textView_smsText)
    private val smsTimeoutProgress: SmsTimeoutProgressView by bindView(R.id.activityLoginStep2_smsTimeoutProgressView)
    private val smartKeyContainer: View by bindView(R.id.activityLoginStep2_linearLayout_smartKeyContainer)

    /**
     * Built on first access, which is presenter.start() in onCreate, so the intent extras are read
     * only after the activity has its intent; the keys match those written by createIntent.
     */
    private val presenter: BaseOtpPresenter by lazy {
        val customerNo = getExtra<String>("EXTRA_CUSTOMER_NO")
        val requestParameters: LoginInteractor.LoginRequestParameters =
                Parcels.unwrap(getExtra<Parcelable>("EXTRA_LOGIN_PARAMETERS"))

        // The component gets the customer number, the unwrapped request parameters and this
        // activity as its view, and its source then yields the presenter.
        LoginInteractorComponent
                .builder()
                .setCustomerNo(customerNo)
                .setRequestParameters(requestParameters)
                .setView(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    /**
     * Any status other than SUCCESS skips SMS consent, leaving the user to type the code.
     */
    private fun isPlayServicesAvailable(): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    private fun registerSmsReceiver() {
        if (isPlayServicesAvailable()) {
            // Listen for the SMS user consent broadcast of Google Play Services
            val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            // The permission argument limits senders to holders of the Play Services SEND
            // permission, so other apps cannot deliver a forged SMS_RETRIEVED broadcast here.
            this@LoginStep2Activity.registerReceiver(smsReceiver, intentFilter
                    , "com.google.android.gms.auth.api.phone.permission.SEND", null)
            // A null sender number lets an SMS from any number trigger the consent prompt.
            SmsRetriever.getClient(this).startSmsUserConsent(null)
        }
    }

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
                val extras = intent.extras
                // Status code 0 is the success code; other codes, such as a timeout, match no
                // branch, so nothing happens.
                val status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                when (status.statusCode) {
                    0 -> {
                        // Get consent intent
                        val consentIntent = extras.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
                        try {
                            // Start activity to show consent dialog to user
                            this@LoginStep2Activity.startActivityForResult(consentIntent, smsRequestCode)
                        } catch (e: ActivityNotFoundException) {
                        }

                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == smsRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The whole text of the received SMS
                val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                // A missing message extra becomes an empty string, so the presenter always
                // receives non-null text; any parsing of the code is left to it.
                presenter.onSmsReceived(message ?: "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_step_2)

        smartKeyContainer.setGone()

        tebToolbar.setLeftIconBackOrForgetPassword()
        // The Turkish title is written with Unicode escapes.
        tebToolbar.setToolbarTitle("\u015eifre Do\u011frulama")

        // Sends whatever the field holds, including an empty string; any checking is left to the
        // presenter.
        sendTextView.setOnClickListener {
            presenter.verifyOtp(editText.text.toString())
            hideKeyboard()
        }

        editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each text change is passed to the presenter, which can call showMessage below to
                // update the subtitle.
                presenter.showMessage(s)
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        reSendTextView.setOnClickListener {
            presenter.login()
        }

        // Every listener is attached before the presenter starts, so the view callbacks it makes
        // reach configured views.
        presenter.start()
        smsTimeoutProgress.start()

        registerSmsReceiver()
    }

    override fun setButtonColors(buttonBackground: Int, textColor: Int) {
        // textColor is a color resource id resolved through ContextCompat, and buttonBackground is
        // a drawable resource id.
        timeTextView.setTextColor(ContextCompat.getColor(this@LoginStep2Activity, textColor))
        timeTextView.setBackgroundResource(buttonBackground)
    }

    override fun clear() {
        editText.setText("")
    }

    override fun fillOtp(smsCode: String) {
        editText.setText(smsCode)
    }

    override fun showResult(username: String, result: LoginInteractor.OTPResult) {
        // The result uses the same EXTRA_CUSTOMER_NO key as the incoming extra, and the OTP result
        // is wrapped with Parceler, so the caller must unwrap it after RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_CUSTOMER_NO", username).putExtra("EXTRA_OTP_RESULT", Parcels.wrap(result)))
        finish()
    }

    override fun showMessage(message: CharSequence?) {
        // Visibility follows only the field's current text: empty or null hides the subtitle while
        // keeping its space, and anything else shows it.
        if (isEmptyOrNullText(editText.text)) {
            smsSubTitle.setInvisible()
        } else {
            smsSubTitle.setVisible()
        }
    }

    override fun showProgress() {
        // The progress indicator is drawn over the content, which stays in place behind it.
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun disableOtpInput() {
        editText.disable()
        sendTextView.disable()
    }

    /**
     * Reverses disableOtpInput by re-enabling both the input field and the send button.
     */
    override fun enableResendButton() {
        editText.enable()
        sendTextView.enable()
    }

    override fun showCountdown(time: String) {
        timeTextView.text = time
    }

    override fun disableResend() {
        // Resend is controlled by two flags: disableResend and hideLoading toggle isClickable,
        // while showCountdownView and hideCountdown toggle isEnabled.
        reSendTextView.isClickable = false
    }

    override fun hideCountdown() {
        reSendTextView.isEnabled = true
    }

    override fun hideLoading() {
        reSendTextView.isClickable = true
    }

    override fun showCountdownView() {
        reSendTextView.isEnabled = false
    }

    override fun showResendButton() {
        // Restarts the timeout progress and then sets its maximum to 180; showLoading stops it.
        smsTimeoutProgress.start()
        smsTimeoutProgress.maxProgress = 180
    }

    override fun showLoading() {
        smsTimeoutProgress.stop()
    }

    companion object {

        /**
         * Put the customer number and parameters under the keys the presenter reads, with the
         * parameters wrapped by Parceler to match its unwrap; start this intent for a result,
         * because showResult replies through setResult.
         */
        fun createIntent(context: Context, userName: String, customerNo: String, parameters: LoginInteractor.LoginRequestParameters): Intent {
            return Intent(context, LoginStep2Activity::class.java)
                    .putExtra("EXTRA_USER_NAME", userName)
                    .putExtra("EXTRA_CUSTOMER_NO", customerNo)
                    .putExtra("EXTRA_LOGIN_PARAMETERS", Parcels.wrap(parameters))
        }
    }

}
