/*
 * get resolves the lifecycle owner through LifecycleOwnerFactory and passes it on. Both the owner
 * and the created helper are therefore null-checked, and each check fails with
 * NullPointerException. StockDetailComponent skips get and calls the static provide with an owner
 * it resolves itself.
 */
package e.a.a.a.tradeview;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockDetailPresenterFactory implements Factory<SymbolDepthHelper> {
  private final ViewModule module;

  public StockDetailPresenterFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public SymbolDepthHelper get() {
    return provide(module, LifecycleOwnerFactory.provide(module));
  }

  /**
   * Provides the depth SymbolDepthHelper, not a presenter. It is created by ViewModule for
   * the given lifecycle owner.
   */
  public static SymbolDepthHelper provide(ViewModule instance, LifecycleOwner owner) {
    SymbolDepthHelper interactor = instance.createViewModel(owner);
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
