/*
 * Maps any error to StockOrderTransactionInfo.EMPTY, the marker OrderLoadConsumer checks before
 * filling transaction info.
 */
package com.mirovel.android.tebyatirim.modules.order

import io.reactivex.functions.Function

object ErrorFallbackMapper : Function<Throwable, StockOrderTransactionInfo> {
  override fun apply(it: Throwable): StockOrderTransactionInfo = StockOrderTransactionInfo.EMPTY
}
