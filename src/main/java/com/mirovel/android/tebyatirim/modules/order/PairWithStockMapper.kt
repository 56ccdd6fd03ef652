/*
 * Attaches a fixed OrderResult to each ProfitLossResult in a stream, producing pairs with the
 * order result first.
 */
package com.mirovel.android.tebyatirim.modules.order

import io.reactivex.functions.Function

class PairWithStockMapper(private val orderResult: OrderResult) :
  Function<ProfitLossResult, Pair<OrderResult, ProfitLossResult>> {
  override fun apply(it: ProfitLossResult): Pair<OrderResult, ProfitLossResult> = pairWithStock(it)

  private fun pairWithStock(it: ProfitLossResult): Pair<OrderResult, ProfitLossResult> =
    Pair(orderResult, it)
}
