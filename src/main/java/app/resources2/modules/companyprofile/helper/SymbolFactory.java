/*
 * Provides the symbol stored in a CompanyProfileModule and throws when it is null, so the request
 * factories never receive a missing symbol.
 */
package app.resources2.modules.companyprofile.helper;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymbolFactory implements Factory<Symbol> {
  private final CompanyProfileModule module;

  public SymbolFactory(CompanyProfileModule module) {
    this.module = module;
  }

  @Override
  public Symbol get() {
    return provideSymbol(module);
  }

  /**
   * Called statically by both the component and CompanyRequestFactory.
   */
  public static Symbol provideSymbol(CompanyProfileModule instance) {
    Symbol res = instance.getSymbol();
    Preconditions.checkNotNull(res, "Cannot return null from a non-@Nullable @Provides method");
    return res;
  }
}
