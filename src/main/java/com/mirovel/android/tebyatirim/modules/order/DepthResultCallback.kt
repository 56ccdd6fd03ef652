/*
 * Turns a SymbolDepthListener callback into an RxJava Single. Each onDepth call dismisses the
 * shared loading dialog first. It then completes the emitter with the depth data, or fails it when
 * the status is NOT_AUTHORIZED.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.app.Dialog
import app.resources2.service.request.ResponseStatus
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthListener
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData
import io.reactivex.SingleEmitter
import kotlin.jvm.internal.Ref

class DepthResultCallback(private val loadingRef: Ref.ObjectRef<Dialog?>, private val emitter: SingleEmitter<SymbolDepthData>) :
    SymbolDepthListener {
    override fun onDepth(requestResult: ResponseStatus, symbolDepth: SymbolDepthData) {
        // Every status except NOT_AUTHORIZED is passed on as data, not only a plain success.
        if (requestResult != ResponseStatus.NOT_AUTHORIZED) {
            // The dialog sits in a shared Ref, so whoever creates it can set it later; null means
            // there is nothing to dismiss.
            loadingRef.element?.dismiss()
            if (!emitter.isDisposed) {
                emitter.onSuccess(symbolDepth)
            }
        } else {
            loadingRef.element?.dismiss()
            if (!emitter.isDisposed) {
                // The error is a bare Throwable with no message, so subscribers cannot tell its
                // cause from the error alone.
                emitter.onError(Throwable())
            }
        }
    }

    /**
     * The terminal signal comes from onDepth, so this does nothing.
     */
    override fun onComplete() = Unit
}
