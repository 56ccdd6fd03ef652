/*
 * Drives a multi-step login for a BaseLoginView: it checks the entered credentials, then branches
 * on the returned try count to a second step, a forced password change, an info screen or an
 * error. On success it fetches tokens, sends a trade log request, loads login user info and
 * notification settings, and finally picks the active account. The usual order is login, then
 * completeOtpLogin (or loginAfterForcePassword after a password change), then
 * createLoginInfoRequest, then loadAccounts. completeOtpLogin reads the otpRequired flag that
 * login last set. The shared SessionState and the PreferenceStore keys carry tokens, chosen
 * accounts and remember-me data between these steps and across launches.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.annotation.SuppressLint
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationDeviceInfo
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettings
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService
import com.mirovel.android.tebyatirim.modules.forcepassword.ForcePasswordResultData
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import app.storage.PreferenceStore
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.subscribeDefaultThread
import app.resources2.MirovelCore
import app.resources2.common.request.RequestManager
import app.resources2.property.PortalProperty
import app.resources2.property.TradeUserProperty
import app.resources2.property.UserProperty
import e.a.a.a.tradelog.TradeLogRequest

/**
 * tebUserProperty must be an AppSettings at runtime, because loadAccounts, createLoginInfoRequest
 * and setActiveAccount cast it and the cast throws a ClassCastException otherwise.
 */
abstract class BaseLoginPresenter(
    private val viewable: BaseLoginView,
    private val loginInteractor: LoginInteractor,
    private val requestManager: RequestManager,
    private val tebUser: SessionState,
    private val tebUserProperty: UserProperty,
    private val persistentData: PreferenceStore,
    private val portalProperty: PortalProperty,
    private val tradeUserProperty: TradeUserProperty,
    private val notificationSettingsInteractor: NotificationSettingsService
) {

    /**
     * These are codes matched against response.passTryCount in login, not limits. A value of 0
     * continues the login, 3 forces the second step and sets otpRequired, and 7 shows the info
     * screen. Any other value shows the server message.
     */
    companion object {
        private const val MAX_PASSWORD_TRY_COUNT = 0
        private const val MAX_OTP_TRY_COUNT = 3
        private const val MAX_ACTIVATION_COUNT = 7
    }

    //region private vals
    private var otpRequired = false
    //endregion

    //region private functions
    private fun loadAccounts() {
        // If the session already has a customer number, it is only shown again. Otherwise the
        // account is chosen from the login user info stored by createLoginInfoRequest.
        if (tebUser.hasSymbolCode()) {
            // A null symbolCode falls back to "-".
            val tempCustomerNo = tebUser.symbolCode ?: "-"
            viewable.showCustomerNoError(tempCustomerNo)
        } else {
            (tebUserProperty as AppSettings).loginUserInfo?.let { loginUserInfo ->
                val mapAccountList = loginUserInfo.loginUserInfoList.map {
                    "${it.customerNo}-${it.extraNo}"
                }

                // Both keys are read with tebUser.password as the extra argument, the same one
                // setActiveAccount writes them with. completeOtpLogin and loginAfterForcePassword
                // set it to the username.
                val activeAccount = persistentData.getString("ACTIVE_ACCOUNT", null, tebUser.password)
                val activeViopAccount = persistentData.getString("ACTIVE_VIOP_ACCOUNT", null, tebUser.password)

                // A stored account is kept only while it still appears in the list as
                // "customerNo-extraNo". For example, a stored "123-1" with the list
                // ["123-0","123-1"] stays "123-1", while a stale "999-0" becomes "" and falls back
                // below.
                var tempCustomerNo = activeAccount?.let { account ->
                    mapAccountList.firstOrNull { it == account }
                } ?: ""

                var tempViopAccount = activeViopAccount?.let { viopAccount ->
                    mapAccountList.firstOrNull { it == viopAccount }
                } ?: ""

                if (tempCustomerNo.isEmpty()) {
                    // The fallback is the first account in the list. An empty list leaves "" here,
                    // so showCustomerList is called with an empty list.
                    tempCustomerNo = mapAccountList.firstOrNull() ?: ""
                }

                if (tempViopAccount.isEmpty()) {
                    // The VIOP fallback is the first VIOP entry with the same customer number, so
                    // "123-0" searches for customerNo "123". An empty tempCustomerNo splits to
                    // [""], and the search then uses "".
                    val customerNo = tempCustomerNo.split("-").firstOrNull()
                    customerNo?.let {
                        tempViopAccount = loginUserInfo.loginUserInfoList.firstOrNull {
                            it.isVIOPAccount && it.customerNo == customerNo
                        }?.let { "${it.customerNo}-${it.extraNo}" } ?: ""
                    }
                }

                // When nothing is found, any fullSymbol set earlier, for example by
                // createLoginInfoRequest, stays in place.
                if (tempViopAccount.isNotEmpty()) {
                    tebUser.fullSymbol = tempViopAccount
                }

                if (tempCustomerNo.isNotEmpty()) {
                    tebUser.symbolCode = tempCustomerNo
                    viewable.showCustomerNoError(tempCustomerNo)
                } else {
                    viewable.showCustomerList(mapAccountList)
                }
            } ?: run {
                // There is no stored login user info, so "-" is shown and no account is chosen.
                viewable.showCustomerNoError("-")
            }
        }
    }

    /**
     * The result gates the topic subscribe and unsubscribe calls in createLoginInfoRequest. It is
     * checked against the app context from ServiceLocator.
     */
    private fun isPlayServicesAvailable(): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(ServiceLocator.component.context) == ConnectionResult.SUCCESS
    }

    /**
     * This reruns the same selection. Stored keys are read each time, so an account saved by
     * setActiveAccount is kept.
     */
    fun refreshAccounts() {
        loadAccounts()
    }
    //endregion

    //region public functions


    private fun saveBankRememberMe(bankRememberMe: Boolean, userNameToBeSaved: String) {
        // The keys are written only when the flag is true. A false flag leaves any earlier saved
        // values as they are.
        if (bankRememberMe) {
            persistentData.edit { putBoolean("IS_REMEMBER_ME_BANK_LOGIN", bankRememberMe) }
            persistentData.edit { putString("CUSTOMER_NO_BANK_LOGIN", userNameToBeSaved) }
        }
    }

    fun updateNotificationSettings() {
        // Device registration with the current push token is started but not waited for.
        // loadAccounts runs right after it.
        notificationSettingsInteractor.registerDevice(
                tebUser.password,
                tebUserProperty.getPushToken()
            ).subscribeDefaultThread().subscribe()
        loadAccounts()
    }

    open fun clearCheckStatus() {
        // Resets the flag so that a later status check counts as not yet successful.
        persistentData.edit { putBoolean("IS_CHECK_STATUS_REQUEST_SUCCESS", false) }
    }


    open fun login(username: String, password: String, rememberMe: Boolean = false) {
        when {
            // A blank username and a blank password show the same info message, and no request is
            // sent.
            isEmptyOrNullText(username) -> {
                viewable.showMessage("Lütfen Kullanıcı Adı ve Şifrenizi doldurunuz.", StatusType.INFO)
            }
            isEmptyOrNullText(password) -> {
                viewable.showMessage("Lütfen Kullanıcı Adı ve Şifrenizi doldurunuz.", StatusType.INFO)
            }
            else -> {
                viewable.showProgress()
                // This object is changed in the response handler and then passed on to the second
                // step.
                val parameters =
                    LoginInteractor.LoginRequestParameters(
                        username = username,
                        password = password
                    )

                loginInteractor.login(parameters).subscribeDefaultThread().subscribe({ response ->
                    run {
                        // The license data is written into parameters before navigateToLoginStep2
                        // receives them. A null license becomes "".
                        parameters.license = response.license ?: ""
                        parameters.licenseUser = response.userId.toString()
                        // The flag is reset on every response so that a flag from an earlier
                        // attempt cannot send this login to the forced password screen. Only the
                        // code-3 branch sets it again.
                        otpRequired = false

                        when {
                            response.passTryCount == MAX_PASSWORD_TRY_COUNT -> {
                                // Only an otpResult of exactly true goes to step 2. False or null
                                // finishes the login here, using this response's token and no
                                // installation id.
                                if (response.otpResult == true) {
                                    viewable.dismissProgress()
                                    viewable.navigateToLoginStep2(
                                        username,
                                        response.username ?: "",
                                        parameters,
                                        rememberMe
                                    )
                                } else {
                                    // isMobile and rememberBank are false here, so the trade
                                    // platform is set and only the plain remember-me keys can be
                                    // saved.
                                    completeOtpLogin(
                                        usernameEditText = username,
                                        username = response.username ?: "",
                                        userNameToBeSaved = username,
                                        otpResult = LoginInteractor.OTPResult(token = response.token, installationId = null),
                                        license = response.license ?: "",
                                        licenseUser = parameters.licenseUser,
                                        rememberBank = false,
                                        isMobile = false,
                                        rememberMe = rememberMe
                                    )
                                }
                            }
                            response.passTryCount == MAX_OTP_TRY_COUNT -> {
                                // Set before step 2, so a later completeOtpLogin call goes to the
                                // forced password screen instead of fetching tokens.
                                otpRequired = true
                                viewable.dismissProgress()
                                viewable.navigateToLoginStep2(
                                    username,
                                    response.username ?: "",
                                    parameters,
                                    rememberMe
                                )
                            }
                            response.passTryCount == MAX_ACTIVATION_COUNT -> {
                                viewable.dismissProgress()
                                // The password the user entered is passed to the info screen.
                                viewable.showInfo(parameters.password)
                            }
                            else -> {
                                viewable.dismissProgress()
                                // A null message shows as empty text.
                                viewable.showMessage(response.message ?: "", StatusType.ERROR)
                            }
                        }
                    }
                }, {
                    // Request or parsing errors hide the progress indicator and go to the view's
                    // error handling.
                    viewable.dismissProgress()
                    viewable.handleError(it)
                })
            }
        }
    }


    /**
     * With otpRequired set, this opens the forced password screen. Otherwise it fetches tokens,
     * sends the trade log request, fills the session and continues in createLoginInfoRequest.
     */
    @SuppressLint("CheckResult")
    fun completeOtpLogin(
        usernameEditText:String,
        username: String, userNameToBeSaved: String, otpResult: LoginInteractor.OTPResult,
        license: String, licenseUser: String, isMobile: Boolean, rememberBank: Boolean = false,
        rememberMe: Boolean = false
    ) {

        // The OTP token is stored as the session username for both branches. The token path later
        // replaces it with loginToken.
        tebUser.username = otpResult.token
        if (otpRequired) {
            viewable.dismissProgress()

            // Note the argument order: the server username comes before the typed one.
            viewable.navigateToForcePassword(
                username,
                usernameEditText,
                license,
                licenseUser,
                isMobile,
                otpResult.token ?: ""
            )
        } else {
            viewable.showProgress()

            // getToken2 runs first, and the trade log request starts only after it succeeds.
            // Mapping the log result back to tokenResult means the subscriber sees the tokens only
            // after both steps finish. A getToken2 error skips the log request.
            val tokenResult = loginInteractor.getToken2(username).flatMap { tokenResult ->
                createTokenRequest(license, licenseUser).map { tokenResult }
            }

            tokenResult.subscribeDefaultThread().subscribe({ tokenResult ->
                tebUser.token = tokenResult.operationalToken
                tebUser.username = tokenResult.loginToken
                tebUser.token = tokenResult.operationalToken
                // tebUser.password receives the server username. loadAccounts keys and the
                // notification calls later use this value.
                tebUser.password = username
                tebUser.loginUser = if (isMobile) LoginPlatform.MOBILE else LoginPlatform.TRADE

                // Stores the current time as the last token refresh and passes the current time to
                // the interactor as its request timeout base.
                persistentData.edit { putLong("EXTRAS_LAST_TOKEN_REFRESH", System.currentTimeMillis()) }
                loginInteractor.setRequestTimeout(System.currentTimeMillis())

                createLoginInfoRequest(
                    usernameEditText = usernameEditText,
                    username = username,
                    userNameToBeSaved = userNameToBeSaved,
                    operationalToken = tokenResult.operationalToken ?: "",
                    isMobile = isMobile,
                    rememberBank = rememberBank,
                    rememberMe = rememberMe
                )
            }, {
                viewable.dismissProgress()
                viewable.handleError(it)
            })
        }
    }

    private fun createTokenRequest(license: String, licenseUser: String): Single<Unit> {
        // Uses the id of the chosen trader, or "TEB" when none is stored.
        val traderName = tradeUserProperty.traderId.ifEmpty { "TEB" }
        // The log request is sent only when both license and licenseUser are non-empty. In that
        // case, success comes from the request callback, so the token chain waits for the log
        // request.
        return Single.create { emitter: SingleEmitter<Unit> ->
            license.takeIf { it.isNotEmpty() }?.let {
                licenseUser.takeIf { it.isNotEmpty() }?.let {
                    val tradeLogRequest = TradeLogRequest.create()
                    tradeLogRequest.setPacketList(license)
                    tradeLogRequest.setReferenceText(licenseUser)
                    tradeLogRequest.setTraderName(traderName)
                    tradeLogRequest.setCallback {
                        emitter.onSuccess(Unit)
                    }
                    requestManager.execute(tradeLogRequest)
                }
            } ?: emitter.onSuccess(Unit) // nothing to log: the token chain goes on at once
        }
    }

    private fun saveRememberMe(rememberMe: Boolean, usernameEditText: String) {
        // As with the bank variant, a false flag leaves earlier saved values untouched.
        if (rememberMe) {
            persistentData.edit { putBoolean("IS_REMEMBER_ME", rememberMe) }
            persistentData.edit { putString("CUSTOMER_NO", usernameEditText) }
        }
    }

    @SuppressLint("CheckResult")
    fun loginAfterForcePassword(
        usernameEditText: String, username: String, forcePasswordResultData: ForcePasswordResultData,
        license: String, licenseUser: String, rememberBank: Boolean
    ) {
        val traderName = tradeUserProperty.traderId.ifEmpty { "TEB" }
        // Unlike completeOtpLogin, the trade log request is sent without waiting for a callback,
        // and getToken2 starts at once.
        tebUser.username = forcePasswordResultData.token

        license.takeIf { it.isNotEmpty() }?.let {
            licenseUser.takeIf { it.isNotEmpty() }?.let {
                val tradeLogRequest = TradeLogRequest.create()
                tradeLogRequest.setPacketList(license)
                tradeLogRequest.setReferenceText(licenseUser)
                tradeLogRequest.setTraderName(traderName)
                requestManager.execute(tradeLogRequest)
            }
        }

        loginInteractor.getToken2(username).subscribeDefaultThread().subscribe({ tokenResult ->
            tebUser.token = tokenResult.operationalToken
            tebUser.username = tokenResult.loginToken
            tebUser.password = username
            // Here rememberBank, not isMobile, picks the login platform.
            tebUser.loginUser = if (rememberBank) LoginPlatform.MOBILE else LoginPlatform.TRADE

            persistentData.edit { putLong("EXTRAS_LAST_TOKEN_REFRESH", System.currentTimeMillis()) }
            loginInteractor.setRequestTimeout(System.currentTimeMillis())

            // isMobile and both remember-me flags are false, so nothing is saved to the
            // remember-me keys after a forced password change.
            createLoginInfoRequest(
                usernameEditText = usernameEditText,
                username = username,
                userNameToBeSaved = usernameEditText,
                operationalToken = tokenResult.operationalToken ?: "",
                isMobile = false,
                rememberBank = false,
                rememberMe = false
            )
        }, {
            viewable.dismissProgress()
            viewable.handleError(it)
        })
    }

    /**
     * Loads login user info and notification state, then decides what the view shows. The Boolean
     * in the Pair is true when the settings really loaded, and false when they were replaced by
     * the empty fallback.
     */
    @SuppressLint("CheckResult")
    private fun createLoginInfoRequest(
        usernameEditText:String,
        username: String,
        userNameToBeSaved: String,
        operationalToken: String,
        isMobile: Boolean = false,
        rememberBank: Boolean = false,
        rememberMe: Boolean = false
    ) {
        viewable.showProgress()
        val loginRequest = loginInteractor.getLoginUserInfo(username, operationalToken)
            .doOnSuccess { loginUserInfo ->
                (tebUserProperty as AppSettings).let {
                    // Stored before anything else, because loadAccounts and setActiveAccount read
                    // the account list from here.
                    it.loginUserInfo = loginUserInfo
                    val viopAccounts = loginUserInfo.loginUserInfoList.filter { it.isVIOPAccount }
                    // With exactly one VIOP account, it becomes fullSymbol at once. With none or
                    // several, loadAccounts and setActiveAccount choose one by customer number.
                    if (viopAccounts.size == 1) {
                        tebUser.fullSymbol = "${viopAccounts[0].customerNo}-${viopAccounts[0].extraNo}"
                    }
                }
            }.flatMap {
            // This topic is subscribed on every login, before the settings are known. The settings
            // result below may unsubscribe it again.
            FirebaseMessaging.getInstance().subscribeToTopic("SESSION_OPEN_CLOSE")
            notificationSettingsInteractor.fetchNotificationSettings(tebUser.password, multiROLevel = true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    Pair(it, true)
                }
                .doAfterSuccess {
                    // Topics change only when Play services are present and the matching settings
                    // block exists. A null mobilePushEnabled counts as off and unsubscribes.
                    if (isPlayServicesAvailable()) {
                        it.first.notification?.let { preferences ->
                            if (preferences.mobilePushEnabled == true) FirebaseMessaging.getInstance().subscribeToTopic(
                                "BIST100_TWO_PERCENT_CHANGE"
                            )
                            else FirebaseMessaging.getInstance().unsubscribeFromTopic(
                                "BIST100_TWO_PERCENT_CHANGE"
                            )
                        }
                        it.first.sessionOpenCloseInformation?.let { preferences ->
                            if (preferences.mobilePushEnabled == true) FirebaseMessaging.getInstance().subscribeToTopic(
                                "SESSION_OPEN_CLOSE"
                            )
                            else FirebaseMessaging.getInstance().unsubscribeFromTopic(
                                "SESSION_OPEN_CLOSE"
                            )
                        }
                    }
                }
                .onErrorReturn {
                    // Any settings error becomes an empty NotificationSettings paired with false,
                    // so the login goes on instead of failing.
                    Pair(
                        NotificationSettings(
                            deviceAndApplicationSettings = null,
                            transactionCompletedNotification = null,
                            priceInformationForPortfolio = null,
                            totalProfitLostInformation = null,
                            sessionOpenCloseInformation = null,
                            notification = null,
                            campaigns = null,
                            reports = null,
                            markets = null,
                            recommendations = null,
                            tebInvestmentPortfolio = null,
                            stocks = emptyList(),
                            analysists = emptyList(),
                            predefinedStocks = null,
                            predefinedAnalysists = null
                        ), false
                    )
                }
        }
        // Device info is fetched only when the settings loaded. A device-info failure and the
        // skipped case both yield an empty NotificationDeviceInfo, which leads straight to loadAccounts.
        loginRequest.subscribeDefaultThread().flatMap { notificationSettings ->
            if (notificationSettings.second) {
                notificationSettingsInteractor.fetchDeviceInfo(
                    tebUser.password,
                    true
                ).subscribeDefaultThread()
                    .onErrorReturn {
                        NotificationDeviceInfo.createEmpty()
                    }
            } else Single.just(NotificationDeviceInfo.createEmpty())
        }.subscribeDefaultThread()
            .subscribe({
                viewable.dismissProgress()

                // Empty device info, whether from a failure, the skipped case or the service
                // itself, goes straight to account selection with no prompt.
                if (NotificationDeviceInfo.isEmpty(it)) loadAccounts()
                else {
                    // Each prompt appears only while IS_NOTIFICATION_PREF_DISPLAYED is unset, and
                    // the flag is set just before the prompt is shown. No stored token gives the
                    // first-time message, and a token other than this device's push token gives
                    // the different-device message. When a prompt is shown, loadAccounts is not
                    // called here.
                    if (it.token.isNullOrEmpty() && !persistentData.getBoolean(
                            "IS_NOTIFICATION_PREF_DISPLAYED"
                        )
                    ) {
                        persistentData.edit { putBoolean("IS_NOTIFICATION_PREF_DISPLAYED", true) }
                        viewable.showPasswordError(
                            portalProperty.labels.getLabel(
                                "login_device_info_first_time_login_message"
                            )
                        )
                    } else if (it.token != tebUserProperty.getPushToken() &&
                        !persistentData.getBoolean("IS_NOTIFICATION_PREF_DISPLAYED")
                    ) {
                        persistentData.edit { putBoolean("IS_NOTIFICATION_PREF_DISPLAYED", true) }
                        viewable.showPasswordError(
                            portalProperty.labels.getLabel(
                                "login_device_info_different_device_message"
                            )
                        )
                    } else loadAccounts()
                }

                // isMobile decides which remember-me pair is saved. This runs whichever branch was
                // taken above.
                if (isMobile) saveBankRememberMe(rememberBank, userNameToBeSaved)

                if (!isMobile) saveRememberMe(rememberMe, usernameEditText)

            }, {
                // A getLoginUserInfo failure ends up here, because settings and device-info errors
                // are replaced above. Both session objects are cleared before the error is shown.
                tradeUserProperty.clear()
                tebUser.clear()
                viewable.dismissProgress()
                viewable.handleError(it)
            })
    }

    /**
     * Keeps the chosen "customerNo-extraNo" for the session and stores it, keyed with
     * tebUser.password, for later loadAccounts calls. It then picks the first VIOP account of the
     * same customer, so "123-0" matches the first VIOP entry with customerNo "123". With no match,
     * the earlier fullSymbol and the stored VIOP key stay unchanged.
     */
    fun setActiveAccount(activeAccount: String) {
        tebUser.symbolCode = activeAccount
        persistentData.edit { putString("ACTIVE_ACCOUNT", activeAccount, tebUser.password) }
        (tebUserProperty as AppSettings).loginUserInfo?.loginUserInfoList
            ?.let { list ->
                val customerNo = activeAccount.split("-").firstOrNull()
                customerNo?.let {
                    list.firstOrNull { it.isVIOPAccount && it.customerNo == customerNo }?.let {
                        val fullSymbol = "${it.customerNo}-${it.extraNo}"
                        tebUser.fullSymbol = fullSymbol
                        persistentData.edit { putString("ACTIVE_VIOP_ACCOUNT", tebUser.fullSymbol, tebUser.password) }
                    }
                }
            }

        viewable.showCustomerNoError(activeAccount)
    }
}
//endregion
