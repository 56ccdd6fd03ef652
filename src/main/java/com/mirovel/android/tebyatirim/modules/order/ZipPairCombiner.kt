/*
 * Zips a stock detail with its transaction info into the Pair that OrderLoadConsumer accepts. It
 * keeps no state, so one instance can serve many zips.
 */
package com.mirovel.android.tebyatirim.modules.order

import com.mirovel.android.core.configuration.model.TradeStockDetail
import io.reactivex.functions.BiFunction

class ZipPairCombiner :
  BiFunction<TradeStockDetail, StockOrderTransactionInfo, Pair<TradeStockDetail, StockOrderTransactionInfo>> {
  override fun apply(detail: TradeStockDetail, transaction: StockOrderTransactionInfo) =
    Pair(detail, transaction)
}
