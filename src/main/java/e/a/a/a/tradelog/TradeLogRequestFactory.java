/*
 * Creates bare, uninjected TradeLogRequest instances that TradeLogComponent injects afterwards.
 */
package e.a.a.a.tradelog;

import dagger.internal.Factory;

public final class TradeLogRequestFactory implements Factory<TradeLogRequest> {
  public static TradeLogRequest create() {
    return new TradeLogRequest();
  }

  @Override
  public TradeLogRequest get() {
    return create();
  }
}
