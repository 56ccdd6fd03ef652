/*
 * Turns the callback-driven SymbolByNameHelper into an RxJava Single. Each subscription to
 * loadSymbols stores its emitter and hands the symbols to the helper. The listener later completes
 * that emitter with the returned items or with a ContentEmptyException. Only one emitter is held
 * at a time, and doFinally clears it, so a callback that arrives after the Single ends reaches
 * nothing.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import androidx.lifecycle.LifecycleOwner
import app.ui.helpers.onErrorIfNotDisposed
import app.ui.helpers.onSuccessIfNotDisposed
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symbolbyname.SymbolByNameHelper

import app.resources2.common.network.model.ErrorResponse
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import io.reactivex.Single
import io.reactivex.SingleEmitter

class SymbolByNameViewModel(symbols: List<Symbol>?, private val lifecycleOwner: LifecycleOwner) {
    var symbols = symbols
        private set
    private var emitter: SingleEmitter<List<SymbolDataItem>>? = null
    private var errorCount = 0

    /**
     * The helper is lazy because listener is declared below it, and creating the helper during
     * construction would pass that field before it is set.
     */
    private val symbolByNameHelper by lazy {
        SymbolByNameHelper
                .create(lifecycleOwner, listener, symbols).apply { setEnabled(true) }
    }

    private val listener = object : SymbolByNameListener {
        override fun onSuccess(error: ErrorResponse?, symbolData: SymbolDataResponse?) {
            errorCount = 0
            // A null response, null items or an empty list all end the Single with
            // ContentEmptyException instead of an empty success.
            symbolData?.items?.takeIf {
                it.isNotEmpty()
            }?.let {
                emitter?.onSuccessIfNotDisposed(it)
            } ?: run {
                emitter?.onErrorIfNotDisposed(ContentEmptyException())
            }
        }

        override fun onError(error: ErrorResponse?, message: String?) {
            // The request fails only after five consecutive errors have already been counted
            if (errorCount >= 5) emitter?.onErrorIfNotDisposed(ContentEmptyException())
            // With the count starting at 0, errors one to five only raise it to 5, and the sixth
            // consecutive error emits. A success resets the count, but loadSymbols leaves it
            // unchanged.
            errorCount++
        }
    }

    fun loadSymbols(symbols: List<Symbol>): Single<List<SymbolDataItem>> {
        this.symbols = symbols
        return Single.create<List<SymbolDataItem>> { emitter = it; symbolByNameHelper?.setSymbols(this.symbols) }.doFinally { emitter = null }
    }

    fun selectField(field: String) {
        symbolByNameHelper?.selectField(field)
    }
}
