package e.a.a.a.tradeview;

import com.mirovel.android.core.configuration.model.TradeContractDetail;

import app.resources2.service.request.ResponseStatus;

/**
 * Results of a {@link ContractDetailLoader}, delivered on the main thread. A load ends with
 * onSuccess or onError, followed by onComplete.
 */
public interface ContractDetailListener {

  void onSuccess(TradeContractDetail contractDetail);

  void onError(ResponseStatus responseStatus);

  void onComplete();

  /** A detail that is still being filled (kept for listeners that show it early). */
  void onPartialDetail(TradeContractDetail partialContractDetail);
}
