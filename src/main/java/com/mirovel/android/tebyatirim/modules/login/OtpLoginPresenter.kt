/*
 * Handles the one-time-password step after a bank login. requestOtp asks the server for an SM-type
 * OTP result for the customer. onOtpResult either shows that result at once or, when SmartKey is
 * enabled, first creates SmartKey credentials, activates them on the server with the OTP token,
 * and stores the key and installation ids in AppSettings. setSmartKeyEnabled must be called before
 * the result arrives, and resetSmartKey ends the listening that onOtpResult starts.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.os.Build
import app.resources2.property.UserProperty
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.model.login.SmartKeyCredentials
import com.mirovel.android.tebyatirim.model.login.SmartKeyManager
import io.reactivex.Single
import javax.inject.Inject

class OtpLoginPresenter @Inject constructor(
    private val viewable: OtpView,
    private val loginInteractor: LoginInteractor,
    private val requestHandler: TebRequestClient,
    private val customerNo: String,
    private val smartKeyHelper: SmartKeyManager,
    loginRequestParameters: LoginInteractor.LoginRequestParameters,
    userProperty: UserProperty
) : BaseOtpPresenter(
  viewable,
  loginInteractor,
  customerNo,
  loginRequestParameters
) {

    /**
     * Read only in onOtpResult, so a change made after the result has arrived has no effect.
     */
    private var smartKeyEnabled = false

    /**
     * The cast throws ClassCastException at construction if UserProperty is not an AppSettings.
     * The ids written through it are read by LoginPresenter on the next login.
     */
    private val userConfig: AppSettings = userProperty as AppSettings

    fun setSmartKeyEnabled(smartKeyEnabled: Boolean) {
        this.smartKeyEnabled = smartKeyEnabled
    }

    /**
     * Stops the listening that onOtpResult started with register.
     */
    fun resetSmartKey() {
        smartKeyHelper.unregister()
    }

    /**
     * The typed code goes in the sms slot and no transaction id is sent.
     */
    override fun requestOtp(sms: String): Single<LoginInteractor.OTPResult> {
        return loginInteractor.requestOtp(
          customerNo, sms, null, true,
          "SM"
        )
    }

    override fun onOtpResult(otpResult: LoginInteractor.OTPResult) {

        if (smartKeyEnabled) {
            // The SmartKey replies arrive as EventBus events, so the helper listens before new
            // credentials are created; resetSmartKey stops it when the screen closes.
            smartKeyHelper.register()
            smartKeyHelper.createCredentials()
              .flatMap { createSmartKeyResult ->
                  // With no key created there is nothing to activate; the OTP result passes on alone.
                  if (createSmartKeyResult.getClientKeyId().isEmpty() || createSmartKeyResult.getKeyId().isEmpty()) {
                      return@flatMap Single.just(Pair(createSmartKeyResult, otpResult))
                  }
                  val token = otpResult.token ?: "@Token@"
                  // IP is sent empty and port fixed at 443. deviceInfo reads as manufacturer,
                  // model and Android release, for example "Maker Model, 14".
                  val params = mapOf<String, String?>("keyId" to createSmartKeyResult.getKeyId(),
                    "deviceInfo" to "${Build.MANUFACTURER} ${Build.MODEL}, ${Build.VERSION.RELEASE}",
                    "clientKeyId" to createSmartKeyResult.getClientKeyId(),
                    "port" to "443",
                    "IP" to "",
                    "webklncno" to customerNo,
                    "installationId" to otpResult.installationId,
                    "tksAraci" to "SM")

                  // onErrorReturn turns a failed activation call into a normal Unit value. The
                  // chain then still stores the key ids and shows the result.
                  val credentials = requestHandler.sendJsonRequest(
                    "ActivateSmartKey",
                    params,
                    null,
                    false,
                    token,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    null,
                    null,
                    { }
                  ).onErrorReturn {
                  }
                  // The activation reply is dropped, and only the created key and the OTP result
                  // move on.
                  credentials.map {
                      Pair(createSmartKeyResult, otpResult)
                  }
              }
              .defaultThread()
              .subscribe({ result ->
                  viewable.dismissProgress()
                  // On the no-key path the empty keyId is stored as well, and a null
                  // installationId is saved as an empty string.
                  userConfig.setKeyId(result.first.getKeyId())
                  userConfig.setInstallationId(result.second.installationId ?: "")
                  viewable.showResult(customerNo, otpResult)
              }, ErrorConsumer<Unit>(viewable))
        } else {
            // Without SmartKey nothing is stored, and the result is shown at once.
            viewable.showResult(customerNo, otpResult)
        }
    }

}
