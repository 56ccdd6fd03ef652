/*
 * Supplies the symbol stored in a CompanyRequestModule and throws when it is null, so a request is
 * never built for a missing symbol.
 */
package app.resources2.modules.companyprofile.request;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyRequestSymbolFactory implements Factory<Symbol> {
  private final CompanyRequestModule module;

  public CompanyRequestSymbolFactory(CompanyRequestModule module) {
    this.module = module;
  }

  @Override
  public Symbol get() {
    return provideSymbol(module);
  }

  /**
   * Static form that DaggerCompanyRequestComponent.get calls directly.
   */
  public static Symbol provideSymbol(CompanyRequestModule instance) {
    Symbol res = instance.getSymbol();
    Preconditions.checkNotNull(res, "Cannot return null from a non-@Nullable @Provides method");
    return res;
  }
}
