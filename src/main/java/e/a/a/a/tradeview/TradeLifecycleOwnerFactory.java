/*
 * Static provider that reads the owner held by the map. Dagger's checkNotNull throws
 * NullPointerException with the given message when it is null, so a missing owner fails at
 * injection.
 */
package e.a.a.a.tradeview;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Preconditions;

/** Gives PortfolioComponent the lifecycle owner its SymbolDetailTabSwitchMap holds. */
public final class TradeLifecycleOwnerFactory {
  private TradeLifecycleOwnerFactory() {
  }

  public static LifecycleOwner provide(SymbolDetailTabSwitchMap instance) {
    LifecycleOwner owner = instance.lifecycleOwner();
    Preconditions.checkNotNull(owner, "Cannot return null from a non-@Nullable @Provides method");
    return owner;
  }
}
