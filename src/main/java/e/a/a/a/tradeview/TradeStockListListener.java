package e.a.a.a.tradeview;

import com.mirovel.android.core.configuration.model.StockResponse;

/**
 * Results of a {@link TradeStockListLoader}, delivered on the main thread. Each load ends with
 * onResult: the stocks, or a response whose error text says why there are none.
 */
public interface TradeStockListListener {

  void onResult(StockResponse response);

  /** The list came back with no stocks; onResult follows with the empty list. */
  void onEmpty();
}
