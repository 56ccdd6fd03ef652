/*
 * Drives the bank-credential login screen. It checks the typed user name and password, sends a
 * login request, and then uses the returned tks value to choose the OTP screen, SmartKey
 * verification or an error message. SmartKey listening starts in loadAccounts and stops in
 * clearCheckStatus, which also refills a remembered customer number from preferences. The SmartKey
 * path ends in the inherited completeOtpLogin.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.annotation.SuppressLint
import app.resources2.service.request.ResponseStatus
import app.storage.PreferenceStore
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.defaultThread
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.model.login.SmartKeyManager
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService
import com.mirovel.android.tebyatirim.uikit.StatusType
import app.resources2.property.PortalProperty
import app.resources2.property.TradeUserProperty
import app.resources2.property.UserProperty
import app.resources2.common.request.RequestManager
import javax.inject.Inject

class LoginPresenter : BaseLoginPresenter {
    private val viewable: LoginView
    private val smartKeyHelper: SmartKeyManager
    private val persistentData: PreferenceStore
    private val loginInteractor: LoginInteractor
    private val userConfig: AppSettings

    @Inject
    constructor(loginInteractor: LoginInteractor, viewable: LoginView,
      tebUser: SessionState, smartKeyHelper: SmartKeyManager, requestManager: RequestManager, userProperty: UserProperty,
      portalProperty: PortalProperty, tradeUserProperty: TradeUserProperty,
      persistentData: PreferenceStore, notificationSettingsInteractor: NotificationSettingsService
    ) : super(viewable, loginInteractor, requestManager, tebUser, userProperty, persistentData, portalProperty, tradeUserProperty,
      notificationSettingsInteractor) {
        this.viewable = viewable
        this.loginInteractor = loginInteractor
        this.smartKeyHelper = smartKeyHelper
        this.persistentData = persistentData
        // The cast throws ClassCastException if the injected UserProperty is not an AppSettings.
        // userConfig supplies installationId and keyId for each login request.
        this.userConfig = userProperty as AppSettings
    }

    /**
     * Only registers the SmartKey helper, and clearCheckStatus undoes it.
     */
    fun loadAccounts() {
        smartKeyHelper.register()
    }

    /**
     * Runs the base reset first, then stops SmartKey listening, restores the sign-up prompt and
     * refills the customer number if remember-me was saved.
     */
    override fun clearCheckStatus() {
        super.clearCheckStatus()
        smartKeyHelper.unregister()
        viewable.showNewCustomerMessage("HEMEN MÜŞTERİ OL")
        if (persistentData.getBoolean("IS_REMEMBER_ME_BANK_LOGIN")) {
            val customerNo = persistentData.getString("CUSTOMER_NO_BANK_LOGIN")
            // If the flag is set but no number is stored, both the field and the checkbox are left
            // as they were.
            customerNo?.let {
                viewable.setCustomerNo(it)
                viewable.setRememberMe(true)
            }
        }
    }

    override fun login(username: String, password: String, goSymbolScreen: Boolean) {
        // Both empty checks show the same message and run before showProgress, so there is no
        // progress to dismiss.
        if (username.isEmptyOrNullText()) {
            viewable.showMessage(
              "Lütfen Kullanıcı Adı ve Şifrenizi doldurunuz.",
              StatusType.INFO
            )
            return
        }

        if (password.isEmptyOrNullText()) {
            viewable.showMessage(
              "Lütfen Kullanıcı Adı ve Şifrenizi doldurunuz.",
              StatusType.INFO
            )
            return
        }

        // keyId and installationId are the values OtpLoginPresenter stores in AppSettings after a
        // SmartKey activation, and bankLogin is always true on this screen.
        val request = LoginInteractor.LoginRequestParameters(
          username = username,
          password = password,
          bankLogin = true,
          installationId = userConfig.installationId,
          keyId = userConfig.keyId
        )

        // Progress starts only after both fields pass. Every branch below dismisses it except KY,
        // which leaves that to startSmartKeyVerification.
        viewable.showProgress()

        loginInteractor.login(request).defaultThread()
          .subscribe(
            { result ->
                request.license = result.license ?: ""
                request.licenseUser = result.userId.toString()
                // A non-zero passTryCount ends the flow with the server message shown as an error,
                // before webklncno or tks are looked at.
                if (result.passTryCount != 0) {
                    viewable.dismissProgress()
                    viewable.showMessage(result.message ?: "", StatusType.ERROR)
                } else {
                    // A response without a customer number is reported as a parse failure.
                    if (result.webklncno.isNullOrEmpty()) {
                        viewable.dismissProgress()
                        viewable.showServiceError(ResponseStatus.FAIL_PARSE)
                        return@subscribe
                    }

                    // tks picks the second factor: HT or SM opens the OTP screen, KY verifies
                    // through SmartKey with progress still showing, and any other value shows the
                    // server message.
                    when (result.tks) {
                        "HT", "SM" -> {
                            viewable.dismissProgress()
                            viewable.showOtpScreen(
                              username, result.webklncno, request,
                              goSymbolScreen
                            )
                        }

                        "KY" -> {
                            val finalCustomerNo = if (result.webklncno.isNotEmpty()) {
                                result.webklncno
                            } else {
                                username
                            }

                            startSmartKeyVerification(
                              finalCustomerNo, username, result.webklncno,
                              result.license ?: "", request.licenseUser,
                              result.trxId ?: "", goSymbolScreen
                            )
                        }

                        else -> {
                            viewable.dismissProgress()
                            viewable.showMessage(result.message ?: "", StatusType.ERROR)
                        }
                    }
                }
            },
            {
                // Request or parsing errors from login go to the view's handleError once progress
                // is hidden.
                viewable.dismissProgress()
                viewable.handleError(it)
            }
          )
    }

    /**
     * Waits for SmartKey to confirm trxId, then requests a KY-type OTP result for that transaction
     * and finishes login with it. The Disposable from subscribe is not kept, which is why
     * CheckResult is suppressed. Progress is dismissed here only on error.
     */
    @SuppressLint("CheckResult")
    private fun startSmartKeyVerification(
      customerNo: String, username: String,
      webklncno: String, license: String,
      licenseUser: String, trxId: String, rememberMe: Boolean
    ) {
        val smartKeyObservable = smartKeyHelper.verifyTransaction(trxId)
          .flatMap {
              // The verification value itself is dropped, and only its success lets the OTP
              // request go out. It sends null in the sms slot and trxId as the transaction.
              loginInteractor.requestOtp(customerNo, null, trxId, true, "KY").defaultThread()
          }

        smartKeyObservable.defaultThread().subscribe({
            completeOtpLogin(customerNo, webklncno, username, it, license, licenseUser, true, rememberMe)
        }, {
            viewable.dismissProgress()
            viewable.handleError(it)
        })
    }

}
