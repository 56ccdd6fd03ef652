/*
 * Supplies the BrokerDatesRequest that SignalPresenter runs to load its filter, taken from
 * PresenterModule.createSignalList. get() only forwards to the static method, which
 * SignalPresenterFactory calls directly, and a null from the module throws NullPointerException.
 */
package app.signals.presenter;

import app.modules.symbolsignals.request.BrokerDatesRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterListFactory implements Factory<BrokerDatesRequest> {
  private final PresenterModule module;

  public PresenterListFactory(PresenterModule module) {

    this.module = module;
  }

  @Override
  public BrokerDatesRequest get() {
    return createSignalList(module);
  }

  public static BrokerDatesRequest createSignalList(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.createSignalList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
