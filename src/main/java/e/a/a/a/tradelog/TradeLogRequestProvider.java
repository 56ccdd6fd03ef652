/*
 * Supplies a TradeLogRequest; TradeLogComponent builds and injects a new one per call.
 */
package e.a.a.a.tradelog;

public interface TradeLogRequestProvider {
  TradeLogRequest get();
}
