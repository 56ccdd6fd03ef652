/*
 * Creates a bare SignalListRequest; SignalRequestFactory.create injects its dependencies
 * afterwards.
 */
package app.signals.request;

import dagger.internal.Factory;

public final class SignalListRequestProvider implements Factory<SignalListRequest> {
  @Override
  public SignalListRequest get() {
    return provideInstance();
  }

  public static SignalListRequest provideInstance() {
    return new SignalListRequest();
  }
}
