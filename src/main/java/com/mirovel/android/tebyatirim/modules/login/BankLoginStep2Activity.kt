/*
 * Runs the second login step, where the user enters a one-time code by typing it or by sharing an
 * SMS through the system consent screen. User actions and lifecycle events go to a lazily built
 * OtpLoginPresenter. The presenter drives the screen back through the OtpView methods, which
 * toggle the input, countdown, progress and resend views. When Play services is available,
 * onCreate registers a receiver for the SMS consent broadcast. That receiver launches the consent
 * screen, and onActivityResult passes the message text to the presenter. The screen ends through
 * showResult, which returns the customer number and OTP result to the caller.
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
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.disable
import app.ui.helpers.enable
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import cv.StateLayout
import org.parceler.Parcels

class BankLoginStep2Activity : BaseActivity(), OtpView {
    private val tebToolbar: TebToolbar by bindView(R.id.activityLoginStep2_tebToolbar)
    private val stateLayout: StateLayout by bindView(R.id.activityLoginStep2_stateLayout)
    private val editText: EditText by bindView(R.id.activityLoginStep2_editText)
    private val textViewSend: TextView by bindView(R.id.activityLoginStep2_textView_send)
    private val linearLayoutSmartKeyContainer: LinearLayout by bindView(R.id.activityLoginStep2_linearLayout_smartKeyContainer)
    private val checkBoxSmartKeyContainer: CheckBox by bindView(R.id.activityLoginStep2_checkBox_smartKeyContainer)
    private val textViewTime: TextView by bindView(R.id.activityLoginStep2_textView_time)
    private val textViewReSend: TextView by bindView(R.id.activityLoginStep2_textView_reSend)
    private val smsTimeoutProgressView: SmsTimeoutProgressView by bindView(R.id.activityLoginStep2_smsTimeoutProgressView)
    private val textViewSmsSubTitle: theme.TextView by bindView(R.id.activityLoginStep2_textView_smsText)
    /**
     * Built on first use from this activity's extras, so the launching intent must carry
     * EXTRA_LOGIN_PARAMETERS (wrapped with Parceler, as createIntent does) and EXTRA_CUSTOMER_NO.
     * The first access in onCreate is presenter.start().
     */
    private val presenter: OtpLoginPresenter by lazy {
        LoginRequestComponent.builder()
                .viewable(this)
                .loginRequestParameters(Parcels.unwrap(getExtra<Parcelable>("EXTRA_LOGIN_PARAMETERS")))
                .customerNo(getExtra("EXTRA_CUSTOMER_NO"))
                .activity(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }
    /**
     * Request code that ties the consent screen's result back to onActivityResult; results with
     * any other code are ignored there.
     */
    private val SMS_CONSENT_REQUEST_CODE = 2
    /**
     * Set only after registerReceiver runs, so onDestroy unregisters only when registration
     * happened; unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private var smsReceiverRegistered = false
    // Define the broadcast receiver
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get the user's consent to read the SMS message
                        val consentIntent: Intent?
                        consentIntent = extras!!.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // If no activity can handle the consent intent, the exception is
                            // caught and the code field is left for manual entry.
                            startActivityForResult(consentIntent, SMS_CONSENT_REQUEST_CODE)
                        } catch (e: ActivityNotFoundException) {
                        }

                    }
                }
            }
        }
    }


    private fun isPlayServicesAvailable(): Boolean {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) ==
                ConnectionResult.SUCCESS
    }

    /**
     * Does nothing when Play services is unavailable, so on such devices no receiver is registered
     * and the code must be typed.
     */
    private fun startSmsRetriever() {
        if (isPlayServicesAvailable()) {
            // Register the receiver with the system, before Task object is available
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // The permission argument limits delivery to senders holding the Play services SEND
            // permission.
            registerReceiver(
                    smsReceiver,
                    intentFilter,
                    "com.google.android.gms.auth.api.phone" +
                            ".permission.SEND",
                    null)
            smsReceiverRegistered = true
            // Get an instance of SmsRetrieverClient, used to start listening for a matching
            // SMS message.
            val client = SmsRetriever.getClient(this)

            // Starts listening for an incoming SMS message that the user is asked to share
            client.startSmsUserConsent(null)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SMS_CONSENT_REQUEST_CODE) {
            // A declined consent or null data is dropped; a result with no message extra is passed
            // on as an empty string.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Get SMS message contents
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
                // Pass the message on to the presenter
                presenter.onSmsReceived(message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_step_2)



        // The smart key row is shown on every launch; its checkbox reports each change to the
        // presenter.
        linearLayoutSmartKeyContainer.setVisible()

        tebToolbar.setToolbarTitle("Şifre Doğrulama")
        // Sends the field text as it stands to verifyOtp and then hides the keyboard; no length or
        // format check happens here.
        textViewSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.verifyOtp(editText.text.toString())
                hideKeyboard()
            }
        })
        textViewReSend.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Resend repeats the whole login request through the presenter.
                presenter.login()
            }
        })
        checkBoxSmartKeyContainer.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                presenter.setSmartKeyEnabled(isChecked)
            }
        })

        editText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(editable: CharSequence?, index: Int, length: Int, newLength: Int) {

            }

            // Every edit forwards the current text to the presenter; the view's own showMessage
            // judges visibility from the field, not from its argument.
            override fun onTextChanged(otp: CharSequence?, index: Int, length: Int, offset: Int) {
                presenter.showMessage(otp)
            }

        })
        // The presenter starts before the timeout progress and SMS listening begin.
        presenter.start()

        smsTimeoutProgressView.start()

        startSmsRetriever()
    }



    override fun onDestroy() {
        // Resets the presenter's smart key state and unregisters the receiver before the base
        // teardown.
        presenter.resetSmartKey()
        if (smsReceiverRegistered) unregisterReceiver(smsReceiver)
        super.onDestroy()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun clear() {
        editText.setText("")
    }

    override fun fillOtp(smsCode: String) {
        editText.setText(smsCode)
    }

    override fun showCountdown(time: String) {
        textViewTime.text = time
    }

    /**
     * While the countdown runs, resend is dimmed to half alpha and disabled; hideCountdown
     * restores full alpha and enables it.
     */
    override fun showCountdownView() {
        textViewReSend.setAlpha(0.5f);
        textViewReSend.setEnabled(false);
    }

    override fun disableOtpInput() {
        editText.disable()
        textViewSend.disable()
    }

    /**
     * Re-enables the code field and the send button; textViewReSend is not touched here.
     */
    override fun enableResendButton() {
        editText.enable()
        textViewSend.enable()
    }

    override fun hideCountdown() {
        textViewReSend.setAlpha(1.0f);
        textViewReSend.setEnabled(true);
    }

    /**
     * Only makes resend clickable again; showLoading is the call that stops the timeout progress.
     */
    override fun hideLoading() {
        textViewReSend.setClickable(true)
    }

    override fun showLoading() {
        smsTimeoutProgressView.stop()
    }

    override fun showMessage(message: CharSequence?) {
        // Visibility follows the field's current text, not the message argument: after clear() the
        // subtitle is hidden, and after fillOtp("123456") it is shown.
        if (editText.text.isEmptyOrNullText()) {
            textViewSmsSubTitle.setInvisible()
        } else {
            textViewSmsSubTitle.setVisible()
        }
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun disableResend() {
        textViewReSend.setClickable(false)
    }

    /**
     * Restarts the timeout progress view and then sets its maximum to 180.
     */
    override fun showResendButton() {
        smsTimeoutProgressView.start()
        smsTimeoutProgressView.maxProgress = 180
    }

    /**
     * Returns RESULT_OK with the username under EXTRA_CUSTOMER_NO and the Parceler-wrapped OTP
     * result, then closes the screen.
     */
    override fun showResult(username: String, result: LoginInteractor.OTPResult) {


        setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_CUSTOMER_NO", username).putExtra("EXTRA_OTP_RESULT", Parcels.wrap(result)))
        finish()
    }


    /**
     * Both values apply to textViewTime: textColorId is resolved as a colour resource, and
     * backGroundId is set as its background resource.
     */
    override fun setButtonColors(backGroundId: Int, textColorId: Int) {
        textViewTime.setTextColor(ContextCompat.getColor(this, textColorId))
        textViewTime.setBackgroundResource(backGroundId)
    }

    companion object {
        /**
         * The login parameters are wrapped with Parceler to match the unwrap in the presenter
         * builder; EXTRA_CUSTOMER_NO also feeds that builder.
         */
        fun createIntent(context: Context, username: String, customerNo: String, parameters: LoginInteractor.LoginRequestParameters): Intent {
            return Intent(context, BankLoginStep2Activity::class.java)
                    .putExtra("EXTRA_USER_NAME", username)
                    .putExtra("EXTRA_CUSTOMER_NO", customerNo)
                    .putExtra("EXTRA_LOGIN_PARAMETERS", Parcels.wrap(parameters))
        }
    }
}
