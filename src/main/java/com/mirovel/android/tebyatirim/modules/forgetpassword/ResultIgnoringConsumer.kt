package com.mirovel.android.tebyatirim.modules.forgetpassword

import io.reactivex.functions.Consumer

/**
 * Serves as the doOnSuccess hook. It accepts any pair, including null, and does nothing, so the
 * success value passes downstream unchanged.
 */
internal object ResultIgnoringConsumer : Consumer<Pair<String, ForgetPasswordPresenter.ForgetPasswordResult>> {
    override fun accept(result: Pair<String, ForgetPasswordPresenter.ForgetPasswordResult>?) {
        // Nothing to do on success
    }
}
