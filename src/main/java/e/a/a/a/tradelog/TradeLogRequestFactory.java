package e.a.a.a.tradelog;

import f.a.b;

/**
 * Creates a bare request with no dependencies; TradeLogComponent injects them afterwards.
 */
public final class TradeLogRequestFactory implements b<TradeLogRequest> {
  public static TradeLogRequest create() {
    return new TradeLogRequest();
  }
}
