/*
 * Runs the launch screen. onCreate sets up the window and asks the presenter to start. The
 * presenter then reports back through the SplashModule callbacks implemented here, and most of
 * those hand off to the shared helpers in SplashHost.SplashHostDefaults. When the presenter calls
 * openMain, the launch intent's extras pick the next screen. Known push keys open
 * PushNavigateActivity, MainActivity or LoginActivity in a fresh task, and anything else falls
 * through to navigateFromPushExtras, which picks the card list or login. The redirectPending flag
 * records that routing has begun, and setContentAndContinue clears it before starting the
 * presenter.
 */
package com.mirovel.android.tebyatirim.modules.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import app.resources2.logging.Logger
import com.mirovel.android.core.notifications.fcm.BaseFcmActivity
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.main.MainSection
import com.mirovel.android.tebyatirim.modules.pushnavigate.PushNavigateActivity

/**
 * Acts as its own SplashHost, so the default helpers reach back into this activity for the
 * Activity, the presenter and killApp.
 */
class SplashActivity : BaseFcmActivity(), SplashModule, SplashHost {

    /**
     * Built on first access, which in onCreate is the startInit call; the component gets this
     * activity as its module, so the presenter is tied to this instance.
     */
    private val presenter: SplashPresenter by lazy {
        DaggerSplashComponent.builder()
            .module(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun getSplashPresenter(): SplashPresenter {
        return presenter
    }

    /**
     * Plain messages use the dialog whose button calls onSessionReset(); showRetryDialog below
     * uses the variant that calls restart().
     */
    override fun showMessage(message: String) {
        SplashHost.SplashHostDefaults.showRetryDialog(this, message)
    }

    /**
     * Used when the presenter supplies the retry label; showMessage instead gets the variant with
     * fixed labels.
     */
    override fun showRetryDialog(message: String, buttonText: String) {
        SplashHost.SplashHostDefaults.showRetryDialog2(this, message, buttonText)
    }

    /**
     * Delegates to the variant with a continue button; redirectToMain is passed through unchanged
     * and decides what that button does.
     */
    override fun showLinkDialog(
        message: String,
        redirectUrl: String,
        linkButtonLabel: String,
        continueButtonLabel: String,
        redirectToMain: Boolean
    ) {
        SplashHost.SplashHostDefaults.showLinkDialogWithContinue(
            this,
            message,
            redirectUrl,
            linkButtonLabel,
            continueButtonLabel,
            redirectToMain
        )
    }

    override fun openOnboarding() {
        SplashHost.SplashHostDefaults.openOnboarding(this)
    }

    override fun showFinishDialog(message: String, buttonLabel: String) {
        SplashHost.SplashHostDefaults.showFinishDialog(this, message, buttonLabel)
    }

    /**
     * Ends the whole process, not just this screen; see killProcess for the order of steps.
     */
    override fun killApp() {
        SplashHost.SplashHostDefaults.killProcess(this)
    }

    /**
     * Unlike showMessage, this dialog's only button ends the process rather than offering a retry.
     */
    override fun showFailure(message: String) {
        SplashHost.SplashHostDefaults.showErrorWithRetryKill(this, message, "Kapat")
    }

    fun onPriceAlarm(message: String?) {}
    fun onNewsAlarm(message: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default entrance animation of this activity with the semi-fade pair.
        overridePendingTransition(R.anim.animation_semi_fade_in, R.anim.animation_semi_fade_out)
        setContentView(R.layout.activity_splash)
        // statusBarColor exists only from Lollipop, so on those versions the app draws the bar
        // backgrounds and colours the status bar transparent, while older versions fall back to
        // the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // redirectPending starts false, so a fresh instance loads the app config first; openMain
        // then routes by the push extras.
        if (redirectPending) {
            redirectToMainActivity()
        } else {
            setContentAndContinue()
        }
        Logger.log("SplashActivity", "onCreatePushNotificationControlProd")
    }

    /**
     * Clears redirectPending and hands control to the presenter; on a fresh instance this is the
     * first use of presenter, so the lazy delegate builds the component here.
     */
    fun setContentAndContinue() {
        redirectPending = false
        presenter.startInit()
    }

    /**
     * The presenter's success path; routing reads this activity's launch intent, not anything the
     * presenter passes.
     */
    override fun openMain() {
        redirectToMainActivity()
    }

    /**
     * Overload without a continue label, so this variant offers no way past the message.
     */
    override fun showLinkDialog(
        message: String,
        redirectUrl: String,
        linkButtonLabel: String,
        killButtonLabel: String
    ) {
        SplashHost.SplashHostDefaults.showLinkDialogWithKill(
            this,
            message,
            redirectUrl,
            linkButtonLabel,
            killButtonLabel
        )
    }

    /**
     * Set to true as soon as routing to another screen starts and back to false by
     * setContentAndContinue; onCreate reads it to choose between routing at once and initialising
     * first.
     */
    private var redirectPending: Boolean = false

    /**
     * Checks the extras keys in a fixed order, and the first match wins: a payload with both hedef
     * and karZarar opens targets, not profit and loss. Every branch inside returns, so the
     * trailing elvis runs only when intent itself is null. Null extras, or no matching key, fall
     * back to navigateFromPushExtras.
     */
    fun redirectToMainActivity() {
        redirectPending = true
        Logger.log("SplashActivity", "redirectToMainActivityPushNotificationControlProd")
        intent?.let { intentLet ->
            intentLet.extras.let { extrasLet ->
                if (extrasLet != null) {
                    if (extrasLet.containsKey("reportId")) {
                        // A missing value still opens PushNavigateActivity, with an empty id.
                        val logId = extrasLet.getString("reportId")
                        val intent = PushNavigateActivity.createIntent(
                            this,
                            logId ?: "",
                            true
                        )

                        // Makes the target the root of a new task and clears the existing task, so
                        // the splash is not left on the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // A random action makes this intent's action differ from that of earlier
                        // launches, so Intent.filterEquals does not treat two of them as the same
                        // intent.
                        intent.action = Math.random().toString()
                        startActivity(intent)
                    } else if (extrasLet.containsKey("gunlukIslemHisse") ||
                        extrasLet.containsKey("executedOrder")
                    ) {
                        val intent = PushNavigateActivity.createIntent(
                            this,
                            openDailyEquityTransactions = true
                        )

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.action = Math.random().toString()
                        startActivity(intent)
                    } else if (extrasLet.containsKey("gunlukIslemVIOP")) {
                        val intent = PushNavigateActivity.createIntent(
                            this,
                            openDailyViopTransactions = true
                        )

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.action = Math.random().toString()
                        startActivity(intent)
                    } else if (extrasLet.containsKey("hedef")) {
                        val intent = PushNavigateActivity.createIntent(
                            this,
                            openTargets = true
                        )

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.action = Math.random().toString()
                        startActivity(intent)
                    } else if (extrasLet.containsKey("karZarar")) {
                        val intent = PushNavigateActivity.createIntent(
                            this,
                            openProfitLoss = true
                        )

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.action = Math.random().toString()
                        startActivity(intent)
                    } else if (extrasLet.containsKey("open")) {
                        Logger.log(
                            "SplashActivity",
                            "redirectToMainActivityPushNotificationControlProd /// open"
                        )
                        val intent = PushNavigateActivity.createIntent(
                            this,
                            openPortfolio = true
                        )

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.action = Math.random().toString()
                        startActivity(intent)
                    } else if (extrasLet.containsKey("closePrices")) {
                        // The closePrices value goes to MainActivity as closePrice, or an empty
                        // string when null; unlike the PushNavigateActivity branches, this intent
                        // gets no random action.
                        val url = extrasLet.getString("closePrices")
                        val intent = MainActivity.createIntent(
                            this,
                            isNotificationPrice = true,
                            closePrice = url ?: ""
                        )

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    } else if (extrasLet.get("type") == "TimeAlert" || extrasLet.get("type") == "FinancialAlert") {
                        Logger.log(
                            "SplashActivity",
                            "redirectToMainActivityPushNotificationControlProd /// TimeAlert"
                        )

                        val intent = LoginActivity.createIntent(this)

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.action = Math.random().toString()
                        startActivity(intent)
                    } else {
                        navigateFromPushExtras()
                    }
                    return
                } else {
                    navigateFromPushExtras()
                    return
                }
            }
        } ?: navigateFromPushExtras()
    }

    /**
     * Second routing step. A non-empty from extra opens the card list in a fresh task; no intent,
     * no extras, or a missing or empty from leads to the login screen.
     */
    private fun navigateFromPushExtras() {
        intent?.let { intentLet ->
            intentLet.extras.let { extrasLet ->
                if (extrasLet != null) {
                    val from = extrasLet.getString("from")

                    if (from != null && from.isNotEmpty()) {

                        Logger.log("SplashActivity", "navigatePushNotificationControlProd")

                        val intent = MainActivity.createIntent(this, redirectPage = MainSection.CARD_LIST, isNotification = true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        return
                    }
                }
            }
        }

        // Both branches start LoginActivity the same way and differ only in the log message; this
        // launch adds no task flags and does not finish this activity.
        intent.let { intentLet ->
            if (intentLet?.extras == null) {
                Logger.log("SplashActivity", "navigateLoginExtrasNullPushNotificationControlProd")
                startActivity(
                    LoginActivity.createIntent(this)
                )
                return
            } else {
                Logger.log("SplashActivity", "navigateLoginPushNotificationControlProd")
                startActivity(
                    LoginActivity.createIntent(this)
                )
                return
            }
        }

    }
}
