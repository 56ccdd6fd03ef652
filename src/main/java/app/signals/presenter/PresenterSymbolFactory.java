/*
 * Supplies the Symbol held by PresenterModule, read through getSymbol, which becomes the symbol on
 * both presenter requests. The null check means a presenter cannot be built without a symbol.
 */
package app.signals.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterSymbolFactory implements Factory<Symbol> {
  private final PresenterModule module;

  public PresenterSymbolFactory(PresenterModule module) {

    this.module = module;
  }

  @Override
  public Symbol get() {
    return provideInstance(module);
  }

  public static Symbol provideInstance(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.getSymbol(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
