/*
 * Hands out the lifecycle owner a MarketModule was built with. MarketPresenterFactory calls the
 * static method directly, and a null owner ends in a NullPointerException with the given message
 * instead of reaching the presenter.
 */
package e.a.a.a.a0.l.market;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerFactory implements Factory<LifecycleOwner> {
  public static LifecycleOwner provideLifecycleOwner(MarketModule instance) {
    return Preconditions.checkNotNull(instance.getLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LifecycleOwner get() {
    return provideLifecycleOwner(module);
  }

  private final MarketModule module;

  private LifecycleOwnerFactory(MarketModule module) {
    this.module = module;
  }
}
