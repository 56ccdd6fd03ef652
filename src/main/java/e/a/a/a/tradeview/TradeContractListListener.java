package e.a.a.a.tradeview;

import com.mirovel.android.core.configuration.model.ContractResponse;

/**
 * Results of a {@link TradeContractListLoader}, delivered on the main thread. Each load ends with
 * onResult: the contracts, or a response whose error text says why there are none.
 */
public interface TradeContractListListener {

  void onResult(ContractResponse response);

  /** The list came back with no contracts; onResult follows with the empty list. */
  void onEmpty();
}
