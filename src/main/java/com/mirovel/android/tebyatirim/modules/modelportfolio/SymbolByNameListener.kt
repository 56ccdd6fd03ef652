/*
 * Callbacks for a symbol-by-name lookup, where both outcomes may carry a nullable ErrorResponse.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import app.resources2.common.network.model.ErrorResponse
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse

/**
 * Result of a SymbolByNameHelper request.
 */
interface SymbolByNameListener {
    /**
     * Either argument may be null.
     */
    fun onSuccess(error: ErrorResponse?, symbolData: SymbolDataResponse?)

    fun onError(error: ErrorResponse?, message: String?)
}
