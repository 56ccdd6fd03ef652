/*
 * Callback that TradeLogRequest invokes once its post succeeds or fails.
 */
package e.a.a.a.tradelog;

public interface TradeLogCallback {
  void onComplete();
}
