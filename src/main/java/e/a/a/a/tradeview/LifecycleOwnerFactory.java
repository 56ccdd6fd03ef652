/*
 * Supplies the LifecycleOwner held by a ViewModule and throws NullPointerException when it is
 * null, so a module built with a null owner fails here.
 */
package e.a.a.a.tradeview;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final ViewModule module;

  public LifecycleOwnerFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return provide(module);
  }

  /**
   * StockDetailComponent calls this static form directly to obtain the owner for the depth helper.
   */
  public static LifecycleOwner provide(ViewModule instance) {
    LifecycleOwner owner = instance.lifecycleOwner();
    Preconditions.checkNotNull(owner, "Cannot return null from a non-@Nullable @Provides method");
    return owner;
  }
}
