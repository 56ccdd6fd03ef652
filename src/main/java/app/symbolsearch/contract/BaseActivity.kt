/*
 * Base activity that ties every screen to the shared session, theme, progress dialog, error
 * dialogs and result callbacks. Lifecycle callbacks drive the flow. onCreate and onResume bring
 * the window in line with the global theme, while onStart and every touch check and refresh the
 * session. onResume and onPause maintain a set of resumed screens, shared by all instances, that
 * decides when the app counts as backgrounded. Errors pass through handleError to alert dialogs
 * whose buttons close the screen or open login, and results of launched activities come back as an
 * RxJava Single matched by a random request code.
 */
package app.symbolsearch.contract

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ContentFrameLayout
import androidx.core.content.ContextCompat
import app.common.SessionManager
import app.resources2.MirovelCore
import app.resources2.service.request.ResponseStatus
import app.resources2.logging.Logger
import app.storage.getExtraOptional
import app.storage.isConfigEnabled
import app.ui.helpers.observeMainThread
import app.ui.helpers.showAlertDialog
import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusServiceHolder
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.exceptions.BlockingException
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeResponse
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeThrowable
import com.mirovel.android.tebyatirim.exceptions.SessionTimeoutException
import com.mirovel.android.tebyatirim.modules.checkstatus.TebCheckStatusService
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.theme.changeTheme
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import com.mirovel.android.tebyatirim.uikit.theme.ThemeMode
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import java.util.LinkedHashSet
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Used as base [AppCompatActivity] for
 * session checks,
 * back press and applying theme.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val sessionManager: SessionManager = SessionManager.create()

    /**
     * Started in onStart and stopped in onStop, so it runs only while this screen is visible.
     */
    private val checkStatusService = CheckStatusServiceHolder.create(this, TebCheckStatusService::class.java)

    /**
     * Maps a request code to the emitter waiting for its result. An entry is added when the Single
     * from startActivityForResultSingle is subscribed and removed in onActivityResult.
     */
    private val pendingResults = mutableMapOf<Int, SingleEmitter<Intent>>()

    private val progressDialog by lazy { ProgressDialog(this) }

    /**
     * Insertion order is kept so onBackPressed asks interceptors in the order they were added.
     */
    private val backInterceptors = LinkedHashSet<BackInterceptor>()

    private var resumedOnce: Boolean = false

    /**
     * Theme last applied to this window. It is null before the first sync, so onCreate applies
     * ThemeManager.currentTheme once.
     */
    private var currentTheme: ThemeMode? = null

    /**
     * A 1x1 focusable view placed in the content, so focus can be moved off input fields and the
     * soft keyboard dismissed.
     */
    private val fakeFocusView: View by lazy {
        View(this).apply {
            isFocusable = true
            isClickable = true
            isFocusableInTouchMode = true
            layoutParams = ViewGroup.LayoutParams(1, 1)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        syncThemeWithSystem()
    }


    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        attachFakeFocusView()
    }


    override fun setContentView(view: View?) {
        super.setContentView(view)

        attachFakeFocusView()
    }


    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)

        attachFakeFocusView()
    }


    override fun onStart() {
        super.onStart()

        checkStatusService.start()

        // Expiry is checked before touchSession refreshes the session, since touching first would
        // hide an expired one.
        if (sessionManager.isSessionExpired) {
            showSessionExpired()
        }

        sessionManager.touchSession()
    }


    override fun onStop() {
        checkStatusService.stop()

        super.onStop()
    }


    override fun onResume() {
        super.onResume()

        Logger.debug(this::class.java.simpleName + " onResume")

        syncThemeWithSystem()

        // True only on this instance's first resume, because resumedOnce is set right after.
        setFirstResume(firstResume = !resumedOnce)
        resumedOnce = true

        activeActivities.add(getId())

        // The flag is set by the delayed check in onPause, so returning after that check fired
        // counts as coming to the foreground.
        if (inBackground.get()) {
            onApplicationForeground()
        }
    }


    override fun onPause() {
        super.onPause()

        Logger.debug(this::class.java.simpleName + " onPause")

        activeActivities.remove(getId())

        // Waits one second before judging the app backgrounded. When one screen opens another, the
        // next screen's onResume adds its id within that time, so the set is not empty and nothing
        // happens. Only if no screen has resumed does onApplicationBackground run and the shared
        // flag get set.
        Handler().postDelayed({
            if (activeActivities.isEmpty()) {
                onApplicationBackground()
                inBackground.set(true)
            }
        }, 1000)

        hideKeyboard()
    }


    open fun setFirstResume(firstResume: Boolean) {

    }


    override fun onDestroy() {
        super.onDestroy()

        try {
            // Cancels a dialog that is still showing so it does not outlive the window; failures
            // are only logged.
            if (progressDialog.isShowing) {
                progressDialog.cancel()
            }
        } catch (t: Throwable) {
            Logger.error(t)
        }
    }


    /**
     * Handles tap event on whole screen to reset session
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While the session is expired, the touch is consumed by returning true and never reaches
        // the screen's views; any other touch counts as activity and refreshes the session.
        if (sessionManager.isSessionExpired) {
            showSessionExpired()
            return true
        }
        sessionManager.touchSession()

        return super.dispatchTouchEvent(ev)
    }


    open fun onApplicationForeground() {
        // Clears the shared flag first so other screens resuming later don't repeat this, then
        // either ends the session or refreshes it.
        inBackground.set(false)

        if (sessionManager.shouldLogoutOnBackground) {
            showSessionExpired()
        } else {
            sessionManager.touchSession()
        }
    }


    override fun onBackPressed() {
        // Interceptors are asked in order until one returns true, and later ones are skipped. If
        // none handles the press, a screen started with the deep-link extra opens MainActivity
        // instead of running the default back behavior.
        var flag = false
        backInterceptors.forEach {
            if (!flag) {
                flag = it.intercept()
            }
        }
        if (!flag) {
            if (getExtraOptional<Boolean>("EXTRAS_FROM_DEEP_LINK") == true) {
                startActivity(MainActivity.createIntent(this))
            } else {
                super.onBackPressed()
            }
        }
    }


    private fun onApplicationBackground() {

    }


    private fun syncThemeWithSystem() {
        // Example: another screen switched to DARK, so ThemeManager holds DARK while this screen's
        // currentTheme is LIGHT, and the dark theme is applied on resume. When the two values are
        // equal, nothing is done.
        if (currentTheme != ThemeManager.currentTheme) {
            applyTheme(ThemeManager.currentTheme)
        }
    }


    fun applyTheme(theme: ThemeMode) {
        if (theme == ThemeMode.DARK) {
            applyDarkTheme()
        } else {
            applyLightTheme()
        }
    }


    fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // Adds the invisible focusable view to the content and gives it focus.
    private fun attachFakeFocusView() {
        // Needs the content frame, so it runs after super.setContentView. Focus is requested 100
        // ms later, on a later pass of the message loop, so no input field holds focus when the
        // screen opens.
        findViewById<ContentFrameLayout>(android.R.id.content)!!.addView(fakeFocusView)
        Handler().postDelayed({
            fakeFocusView.requestFocus()
        }, 100)
    }

    // Moves focus to the invisible view, then hides the keyboard.
    fun focusAndHideKeyboardDelayed() {
        // Focus moves first so the text field loses it. The keyboard is hidden 150 ms later,
        // through the window token of whatever view then has focus.
        fakeFocusView.requestFocus()
        Handler().postDelayed({
            hideKeyboard()
        }, 150)
    }


    fun clearSession() {
        sessionManager.logout()
    }


    open fun closeScreen() {
        finish()
    }


    private fun applyDarkTheme() {
        // The global ThemeManager value is updated as well, so other screens pick up the change in
        // syncThemeWithSystem when they resume.
        ThemeManager.currentTheme = ThemeMode.DARK

        findViewById<View>(android.R.id.content)!!.changeTheme()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@BaseActivity, R.color.dark)
                setBackgroundDrawableResource(R.color.dark)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.apply {
                // Setting the flags to 0 clears all system UI flags, including the
                // light-status-bar flag that applyLightTheme may have set, so status bar icons
                // turn light on the dark bar.
                decorView.systemUiVisibility = 0
            }
        }

        currentTheme = ThemeMode.DARK
    }


    private fun applyLightTheme() {
        ThemeManager.currentTheme = ThemeMode.LIGHT

        findViewById<View>(android.R.id.content)!!.changeTheme()

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so only there does the bar become
        // off-white with dark icons. On API 21–22 the bar uses beige instead, while the window
        // background stays off-white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@BaseActivity, R.color.off_white)
                setBackgroundDrawableResource(R.color.off_white)

                decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@BaseActivity, R.color.beige)
                setBackgroundDrawableResource(R.color.off_white)
            }
        }

        currentTheme = ThemeMode.LIGHT
    }


    private fun getId(): String {
        // Identifies each instance separately: simple name MainActivity with hash code 1234 gives
        // MainActivity1234.
        return this::class.java.simpleName + hashCode()
    }


    open fun showProgress() {
        try {
            progressDialog.show()
        } catch (t: Throwable) {
            Logger.error(t)
        }
    }


    open fun dismissProgress() {
        try {
            progressDialog.dismiss()
        } catch (t: Throwable) {
            Logger.error(t)
        }
    }


    open fun handleError(throwable: Throwable) {
        // Session timeouts get a dialog leading to login, blocking errors get one that closes the
        // screen when confirmed, and anything else gets a plain error. The text always comes from
        // describeThrowable.
        when (throwable) {
            is SessionTimeoutException -> {
                showSessionTimeoutError(describeThrowable(throwable))
            }
            is BlockingException -> {
                showBlockingError(describeThrowable(throwable))
            }
            else -> {
                showGenericError(describeThrowable(throwable))
            }
        }
    }


    open fun showGenericError(message: String) {
        showMessage(message, StatusType.ERROR)
    }


    open fun showMessage(message: String, statusType: StatusType?) {
        try {
            // A null statusType falls back to ERROR. Errors while showing the dialog are logged,
            // not thrown.
            showAlertDialog(
                message = message,
                statusType = statusType ?: StatusType.ERROR
            )
        } catch (t: Throwable) {
            Logger.error(t)
        }
    }


    fun showBlockingError(message: String) {
        try {
            // Confirming calls closeScreen, which subclasses may override and which by default
            // finishes this activity.
            showAlertDialog(
                message = message,
                statusType = StatusType.ERROR,
                onPositiveClicked = { closeScreen() }
            )
        } catch (t: Throwable) {
            Logger.error(t)
        }
    }


    fun showSessionTimeoutError(message: String) {
        try {
            showAlertDialog(
                message = message,
                statusType = StatusType.ERROR,
                onPositiveClicked = {
                    startActivity(LoginActivity.createIntent(this))
                }
            )
        } catch (t: Throwable) {
            Logger.error(t)
        }
    }


    open fun showServiceError(s: ResponseStatus) {
        showMessage(
            describeResponse(s),
            StatusType.ERROR
        )
    }


    @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING")
    fun startActivityForResultSingle(intent: Intent): Single<Intent> {
        // Picks a code in 0..9998 that no pending request uses. The code is stored, and
        // startActivityForResult called, only when the Single is subscribed, not when this method
        // returns.
        val random = Random()
        var requestCode = random.nextInt(9999)
        while (pendingResults.containsKey(requestCode)) {
            requestCode = random.nextInt(9999)
        }

        return Single.create<Intent> { e ->
            pendingResults[requestCode] = e
            this.startActivityForResult(intent, requestCode)
        }
            .observeMainThread()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removing the entry means each code is answered at most once; only a non-null result
        // Intent reaches onSuccess.
        pendingResults.remove(requestCode)?.apply {
            if (data != null) {
                onSuccess(data)
            }
        }
    }


    fun doIfLoggedIn(clearStack: Boolean = false, fromLaunch: Boolean = false, func: () -> Unit) {
        // isConfigEnabled serves as the logged-in test. Otherwise login opens for a result, func
        // runs only once that result arrives, and errors are dropped by IgnoreErrorConsumer.
        if (isConfigEnabled()) {
            func()
        } else {
            startActivityForResultSingle(LoginActivity.createIntent(this, true, isPortfolioTabOpen = fromLaunch))
                .subscribe(ActivityResultCallback(func), IgnoreErrorConsumer)
        }
    }


    private fun showSessionExpired() {
        // Core session data is cleared at once. sessionManager.logout and the login screen follow
        // only when the dialog is confirmed.
        MirovelCore.clearSession()

        showAlertDialog(
            message = getString(R.string.Oturumunuz_guvenlik_nedeniyle_kapatilmistir_),
            statusType = StatusType.INFO,
            onPositiveClicked = {
                sessionManager.logout()
                startActivity(LoginActivity.createIntent(this))
            }
        )
    }


    private class ActivityResultCallback(private val func: () -> Unit) : Consumer<Intent> {
        override fun accept(t: Intent) {
            func()
        }
    }


    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {

        }

    }


    interface BackInterceptor {
        fun intercept(): Boolean
    }

    companion object {
        /**
         * Shared by every BaseActivity instance: the ids of resumed screens and whether the app
         * was judged backgrounded. Both are updated from lifecycle callbacks and Handler posts on
         * the main thread.
         */
        private val activeActivities = hashSetOf<String>()
        private val inBackground = AtomicBoolean(false)


        fun getInBackgroundFlag(): AtomicBoolean {
            return inBackground
        }
    }


}
