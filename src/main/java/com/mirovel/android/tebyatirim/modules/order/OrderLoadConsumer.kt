/*
 * Handles the loaded pair of stock detail and transaction info. It stops both progress indicators
 * and shows the detail. It fills the transaction block unless the info is the EMPTY marker. When
 * showDepth is set, it starts a new depth subscription, and it ends by applying the detail to the
 * presenter. It writes presenter.depthSubscription, so it shares that slot with the presenter.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.resources2.model.number.FNumber
import app.symbolsearch.contract.SearchView
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.configuration.model.TradeStockDetail
import io.reactivex.functions.Consumer

class OrderLoadConsumer(
  private val searchView: SearchView, private val presenter: StockOrderPresenter,
  private val detail: TradeStockDetail, private val showDepth: Boolean
) : Consumer<Pair<TradeStockDetail, StockOrderTransactionInfo>> {
  override fun accept(it: Pair<TradeStockDetail, StockOrderTransactionInfo>) {
    searchView.dismissProgress()
    presenter.view.dismissProgress()
    presenter.view.showStockDetail(it.first)

    // EMPTY comes from ErrorFallbackMapper, so a failed transaction request leaves the previous
    // transaction block untouched.
    if (it.second != StockOrderTransactionInfo.EMPTY) {
      val buyData = it.second

      // The quantity is the limit divided by the last price. For example, a limit of 10000 at a
      // last price of 25.0 gives 400, formatted with the detail's digit count.
      val buyCount: String = FNumber.create(buyData.limit / it.first.lastPrice)
        .apply { digitCount = detail.digitCount }
        .toString()

      val lastBuyPrice = FNumber.create(buyData.stock)
        .apply { digitCount = it.first.digitCount }
        .apply { digitCount = detail.digitCount }
        .toString()
      val color =
        OrderColors.getColorForCode(buyData.color)

      // The limit is shown with no decimals and is passed to formatLimitFor to build the message.
      val price = FNumber.create(buyData.limit)
        .apply { digitCount = 0 }
        .toString()

      val message = presenter.formatLimitFor(buyData.color, price)
      presenter.view.setTransactionInfo(buyCount, lastBuyPrice, color, message)
    }

    // Both earlier subscriptions are disposed before a new depth request, so an old result cannot
    // overwrite the current view.
    presenter.orderSubscription?.dispose()
    presenter.depthSubscription?.dispose()

    if (showDepth) {
      val observable = presenter.fetchDepthFor(detail, showDepth)
        .map { depth ->
          var buyAmount = "-"
          var sellAmount = "-"
          // A level's buy or sell amount is kept when its price exactly equals the detail's buy or
          // sell price. A later matching level overwrites an earlier one, and no match leaves "-".
          depth.symbolDepthLevelItemList.forEach { buyDepth ->
            if (FNumber.create(buyDepth.valueBuy).toDouble() == detail.buyPrice) buyAmount = buyDepth.amountBuy

            if (FNumber.create(buyDepth.valueSell).toDouble() == detail.sellPrice) sellAmount = buyDepth.amountSell
          }

          Pair(buyAmount, sellAmount)
        }

      // Errors are dropped, so a failed depth request leaves the last shown amounts in place.
      presenter.depthSubscription = observable
        .subscribeDefaultThread()
        .subscribe(Consumer { presenter.view.setLastBuySell(it.first, it.second) }, IgnoreErrorSubscriber)
    }

    presenter.applyDetailFor(detail)
  }
}
