/*
 * Runs a one-time-code screen: a 180-second countdown shown as mm:ss, checking a code typed or
 * read from an SMS, and a repeated login call. countdownDisposable is the only mutable state, so
 * each new countdown replaces the old one. A code flows from onSmsReceived to extractOtp, then
 * verifyOtp, requestOtp and onOtpResult. Subclasses can override start, requestOtp and
 * onOtpResult. login reports through LoginSuccessConsumer, which restarts the countdown, or
 * through LoginErrorConsumer.
 */
package com.mirovel.android.tebyatirim.modules.login

import android.annotation.SuppressLint
import app.resources2.logging.Logger
import app.shared.core.resources.text.strings.cleanTurkish
import app.shared.core.resources.text.strings.isOtpAllowed
import app.symbolsearch.contract.SearchView
import app.ui.helpers.defaultThread
import app.ui.helpers.isEmptyOrNullText
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.model.login.LoginInteractor
import com.mirovel.android.tebyatirim.uikit.StatusType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

open class BaseOtpPresenter(
    private val viewable: BaseOtpView,
    private val loginInteractor: LoginInteractor,
    private val customerNo: String,
    private val loginRequestParameters: LoginInteractor.LoginRequestParameters
) {

    /**
     * Null until the first startCountdown.
     */
    private var countdownDisposable: Disposable? = null

    private fun disposeCountdown() {
        // Does nothing when no countdown was started, or when it has finished or been disposed.
        if (countdownDisposable == null || countdownDisposable?.isDisposed == true) return
        countdownDisposable?.dispose()
    }

    fun startCountdown() {
        // The old timer is disposed first so that two intervals never write to the same view.
        if (countdownDisposable != null && countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
        }

        viewable.showCountdownView()
        viewable.setButtonColors(R.color.kelley_green_20, R.color.shamrock_two)

        // Because of take(countdownTime + 1), the interval emits ticks 0 through 180, so the last
        // tick lands at zero seconds left.
        val countdownTime = 180L

        // Ticks once per second and shows the remaining time as mm:ss
        countdownDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .defaultThread()
                .take(countdownTime + 1)
                .subscribe {

                    // The final tick, 180, turns resend on instead of showing a time.
                    if (it == countdownTime) {
                        viewable.showCountdown("00:00")
                        viewable.enableResendButton()
                        viewable.hideLoading()
                        viewable.hideCountdown()
                        return@subscribe
                    }

                    val remainingTime: Long = countdownTime - it!!

                    // At tick 120, with one minute left, the button switches to the red color
                    // pair.
                    if (remainingTime == 60L) {
                        viewable.setButtonColors(R.color.orangish_red_15, R.color.orangish_red)
                    }

                    // For example, tick 55 leaves 125 seconds, which is minute 2 and second 5,
                    // shown as 02:05. The hard-coded leading 0 holds because minute is never above
                    // 3.
                    val minute = remainingTime / 60L
                    val second = remainingTime - (minute * 60L)

                    val secondValue = if (second < 10L) "0$second" else second.toString()

                    viewable.showCountdown("0$minute:$secondValue")
                }
    }

    open fun start() {
        startCountdown()
    }

    fun onSmsReceived(sms: String?) {
        extractOtp(sms ?: "")
    }

    @SuppressLint("CheckResult")
    fun verifyOtp(sms: String) {
        viewable.showProgress()
        requestOtp(sms)
            .defaultThread()
            .subscribe({
                // The countdown stops only when the check succeeds. After an error it keeps
                // running, so the user can retry within the window.
                disposeCountdown()
                onOtpResult(it)
            }, {
                // An error with no message gets the fixed wrong-code text; otherwise the error's
                // own message is shown.
                if (it.message.isEmptyOrNullText()) {
                    viewable.showMessage("Şifreyi hatalı girdiniz. Lütfen kontrol edip tekrar deneyiniz.", StatusType.ERROR)
                } else {
                    viewable.showMessage(it.message ?: "Bir hata oluştu, lütfen tekrar deneyiniz", StatusType.ERROR)
                }
                viewable.dismissProgress()
            })
    }

    protected open fun onOtpResult(otpResult: LoginInteractor.OTPResult) {
        viewable.showResult(customerNo, otpResult)
    }

    protected open fun requestOtp(sms: String): io.reactivex.Single<LoginInteractor.OTPResult> {
        return loginInteractor.requestOtp(userName = customerNo, password = sms)
    }

    /**
     * Repeats the login request with the stored parameters. Resend and the countdown stay off
     * until one of the consumers reacts.
     */
    fun login() {
        viewable.disableResend()
        disposeCountdown()
        viewable.showLoading()
        viewable.showProgress()
        loginInteractor
            .login(loginRequestParameters)
            .defaultThread()
            .subscribe(LoginSuccessConsumer(viewable, this), LoginErrorConsumer(viewable, this))

    }

    // Picks the six-digit one-time code out of the SMS body and verifies it
    fun extractOtp(message: String) {
        // Needs exactly six digits with a space on each side, so a longer run of digits does not
        // match.
        val matcherString = "( [0-9]{6} )"
        val input = message.cleanTurkish()
        val pattern = Pattern.compile(matcherString)
        val matcher = pattern.matcher(input)
        // The SMS counts only if its cleaned text contains the phrase, ignoring case, and has a
        // six-digit run with a space on each side.
        val isCorrectSms = input.isNotEmpty() && input.contains("tek kullanimlik", true) && matcher.find()

        if (isCorrectSms) {
            // The groups are prefix, spaced code and suffix. Replacing the match with group 2 and
            // trimming leaves only the digits, so "kod 123456 ile" gives "123456". The greedy
            // prefix means the last such run on a line is the one kept.
            val replacementMatcherString = "(.*)$matcherString(.*)"
            val regex = Regex(replacementMatcherString)
            val result = regex.replace(input, "$2").trim()

            if (result.isOtpAllowed()) {
                viewable.fillOtp(result)
                verifyOtp(result)
            }
        }
    }

    /**
     * The emitted value is ignored; success only resets the screen and starts a new countdown.
     */
    class LoginSuccessConsumer<T>(
        private val searchView: SearchView,
        private val presenter: BaseOtpPresenter
    ) : Consumer<T> {

        override fun accept(t: T) {
            searchView.dismissProgress()
            presenter.viewable.clear()
            // The new code can be typed at once: enableResendButton turns the input and send on.
            presenter.viewable.enableResendButton()
            presenter.viewable.hideLoading()
            presenter.startCountdown()
            presenter.viewable.showResendButton()

        }
    }

    class LoginErrorConsumer(
        private val searchView: SearchView,
        private val presenter: BaseOtpPresenter
    ) : Consumer<Throwable> {

        /**
         * The countdown was already disposed by login and is not restarted here.
         */
        override fun accept(t: Throwable) {
            Logger.logError(t)
            searchView.dismissProgress()
            searchView.handleError(t)
            presenter.viewable.hideLoading()
        }
    }

    fun showMessage(message: CharSequence?) {
        viewable.showMessage(message)
    }

    companion object
}
