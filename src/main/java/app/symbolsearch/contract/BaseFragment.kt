/*
 * Base fragment that inflates the layout a subclass names and forwards progress, error and message
 * calls to its host when the host is a BaseActivity. It also launches activities for a result as
 * an RxJava Single keyed by a random request code. Pager visibility callbacks are turned into page
 * hooks that receive the current login state.
 */
package app.symbolsearch.contract

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources2.service.request.ResponseStatus
import app.resources2.logging.Logger
import app.storage.isConfigEnabled
import app.ui.helpers.observeMainThread
import com.mirovel.android.core3.view.fragment.DelegateFragment
import com.mirovel.android.tebyatirim.modules.login.LoginActivity
import com.mirovel.android.tebyatirim.uikit.StatusType
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import java.util.Random

abstract class BaseFragment : DelegateFragment() {


    private val pendingResults = mutableMapOf<Int, SingleEmitter<Intent>>()


    /**
     * Final, so every subclass goes through getLayoutId. attachToRoot is false because the
     * fragment manager adds the returned view to the container itself.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug("BaseFragment", "Fragment onViewCreated ${javaClass.simpleName}")
        return inflater.inflate(getLayoutId(), container, false)
    }


    abstract fun getLayoutId(): Int


    /**
     * These delegates do nothing when the fragment is detached or its host is not a BaseActivity.
     */
    open fun dismissProgress() {
        (activity as? BaseActivity)?.dismissProgress()
    }


    open fun showProgress() {
        (activity as? BaseActivity)?.showProgress()
    }


    open fun handleError(throwable: Throwable) {
        (activity as? BaseActivity)?.handleError(throwable)
    }


    open fun showMessage(message: String, statusType: StatusType?) {
        (activity as? BaseActivity)?.showMessage(message, statusType)
    }


    open fun showServiceError(response: ResponseStatus) {
        (activity as? BaseActivity)?.showServiceError(response)
    }


    @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING")
    fun startActivityForResultSingle(intent: Intent): Single<Intent> {
        val random = Random()
        // Same scheme as the activity: a free code in 0..9998, stored in this fragment's own map
        // once the Single is subscribed.
        var requestCode = random.nextInt(9999)
        while (pendingResults.containsKey(requestCode)) {
            requestCode = random.nextInt(9999)
        }

        return Single.create<Intent> { e ->
            pendingResults[requestCode] = e
            this.startActivityForResult(intent, requestCode)
        }.observeMainThread()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val emitter = pendingResults.remove(requestCode)
        // A null result fails the Single with IllegalStateException, for example when the launched
        // screen finishes without setting data; doIfLoggedIn drops that error.
        if (data != null) {
            emitter?.onSuccess(data)
        } else {
            emitter?.onError(IllegalStateException())
        }

    }


    fun doIfLoggedIn(func: () -> Unit) {
        if (isConfigEnabled()) {
            func()
        } else {
            // With no host activity, no login is started and func never runs.
            activity?.let { context ->
                startActivityForResultSingle(LoginActivity.createIntent(context, true))
                    .subscribe(Consumer {
                        func()
                    }, IgnoreFragmentErrorConsumer)
            }
        }
    }


    /**
     * Runs each time the page becomes visible, with whether a user is logged in, so the page can
     * reload what depends on the login.
     */
    open fun onLoginStateChanged(loggedIn: Boolean) {
    }


    /**
     * Runs each time the page becomes visible (before onLoginStateChanged), so the page can set
     * its host's toolbar buttons; enabled tells whether a user is logged in.
     */
    open fun updateActionButtons(enabled: Boolean) {
    }


    /**
     * Runs when the page is hidden in its pager (unselected), so the page can stop its updates.
     */
    open fun onPageHidden() {
    }

    override fun onUnselected() {
        super.onUnselected()
        onPageHidden()
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        // Login state is read once so both hooks see the same value, with action buttons updated
        // first.
        if (isVisibleToUser) {
            val loggedIn = isConfigEnabled()
            updateActionButtons(loggedIn)
            onLoginStateChanged(loggedIn)
        }
    }


    fun hideKeyboard2() {
        (activity as? BaseActivity)?.hideKeyboard()
    }


    fun focusFakeView(){
        (activity as? BaseActivity)?.focusAndHideKeyboardDelayed()
    }


    private object IgnoreFragmentErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            //Ignore
        }
    }
}
