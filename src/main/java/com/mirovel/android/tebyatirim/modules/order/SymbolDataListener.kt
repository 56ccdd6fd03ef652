package com.mirovel.android.tebyatirim.modules.order

import app.base.kit.core.loader.symbol.SymbolDataListener as SymbolDataCallback
import app.resources2.common.network.model.ErrorResponse
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import io.reactivex.MaybeEmitter

/**
 * This listener never completes the Maybe and never errors it. It only emits success.
 */
class SymbolDataListener(private val emitter: MaybeEmitter<SymbolDataItem>) : SymbolDataCallback {
  override fun onSuccess(requestInfo: ErrorResponse?, dataResponse: SymbolDataResponse?) {
    // A null response, or null or empty items, means no emission, and the Maybe stays pending.
    if (dataResponse == null) return

    // Only the first item is used.
    val data: SymbolDataItem? = dataResponse.items?.firstOrNull()
    if (data != null) emitter.onSuccess(data)
  }

  /**
   * Errors are ignored, so the Maybe is not terminated here.
   */
  override fun onError(error: ErrorResponse?, message: String?) = Unit
}
