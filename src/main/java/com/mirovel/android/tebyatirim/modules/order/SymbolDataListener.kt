package com.mirovel.android.tebyatirim.modules.order

import app.base.kit.core.loader.symbol.SymbolDataListener as SymbolDataCallback
import app.resources2.common.network.model.ErrorResponse
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import io.reactivex.MaybeEmitter

/**
 * Emits the first item, completes the Maybe when there is none and errors it on a failed request.
 */
class SymbolDataListener(private val emitter: MaybeEmitter<SymbolDataItem>) : SymbolDataCallback {
  override fun onSuccess(requestInfo: ErrorResponse?, dataResponse: SymbolDataResponse?) {
    // A null response, or null or empty items, completes the Maybe without a value.
    if (dataResponse == null) return emitter.onComplete()

    // Only the first item is used.
    val data: SymbolDataItem? = dataResponse.items?.firstOrNull()
    if (data != null) emitter.onSuccess(data) else emitter.onComplete()
  }

  override fun onError(error: ErrorResponse?, message: String?) = emitter.onError(ServerException(if (message.isNullOrEmpty()) "Sembol bilgisi alınamadı" else message))
}
