/*
 * Provides the CompanyRequest for the company-profile graph by asking the module to create one for
 * its own symbol, and rejects a null result.
 */
package app.resources2.modules.companyprofile.helper;

import com.mirovel.android.core.configuration.model.Symbol;

import app.resources2.modules.companyprofile.request.CompanyRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyRequestFactory implements Factory<CompanyRequest> {
  private final CompanyProfileModule module;

  public CompanyRequestFactory(CompanyProfileModule module) {
    this.module = module;
  }

  @Override
  public CompanyRequest get() {
    // The symbol goes through SymbolFactory, so a null symbol fails here before any request is
    // built.
    return provideRequest(module, SymbolFactory.provideSymbol(module));
  }

  public static CompanyRequest provideRequest(CompanyProfileModule instance, Symbol symbol) {
    CompanyRequest res = instance.createRequest(symbol);
    Preconditions.checkNotNull(res, "Cannot return null from a non-@Nullable @Provides method");
    return res;
  }
}
