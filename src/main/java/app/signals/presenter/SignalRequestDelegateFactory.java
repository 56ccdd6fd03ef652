/*
 * Supplies the EmptyBrokerTabFragment whose listener the presenter sets to its configuration
 * callback, taken from PresenterModule.createSignalRequest. get() forwards to the static method,
 * and a null result throws NullPointerException with the message below.
 */
package app.signals.presenter;

import app.modules.configuration.request.EmptyBrokerTabFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignalRequestDelegateFactory implements Factory<EmptyBrokerTabFragment> {
  private final PresenterModule module;

  public SignalRequestDelegateFactory(PresenterModule module) {

    this.module = module;
  }

  @Override
  public EmptyBrokerTabFragment get() {
    return createSignalRequest(module);
  }

  public static EmptyBrokerTabFragment createSignalRequest(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.createSignalRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
