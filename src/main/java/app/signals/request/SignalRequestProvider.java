/*
 * Produces configured SignalListRequest objects; SignalRequestFactory implements it.
 */
package app.signals.request;

public interface SignalRequestProvider {
  SignalListRequest create();
}
