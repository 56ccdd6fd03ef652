/*
 * Supplies a BrokerDistributionRequest by asking PresenterModule to create one. get() and the
 * static createFilterState take the same path, and a null from the module throws
 * NullPointerException with the message below.
 */
package app.signals.presenter;

import app.modules.symbolsignals.request.BrokerDistributionRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFilterFactory implements Factory<BrokerDistributionRequest> {
  private final PresenterModule module;

  public PresenterFilterFactory(PresenterModule module) {

    this.module = module;
  }

  @Override
  public BrokerDistributionRequest get() {
    return createFilterState(module);
  }

  public static BrokerDistributionRequest createFilterState(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.createFilterState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
