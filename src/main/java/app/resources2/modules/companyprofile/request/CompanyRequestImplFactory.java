/*
 * Creates a bare CompanyRequestImpl for a symbol, with no listener and no injected services; the
 * component injects members afterwards.
 */
package app.resources2.modules.companyprofile.request;

import com.mirovel.android.core.configuration.model.Symbol;

import dagger.internal.Factory;

public final class CompanyRequestImplFactory implements Factory<CompanyRequestImpl> {
  private final Symbol symbol;

  public CompanyRequestImplFactory(Symbol symbol) {
    this.symbol = symbol;
  }

  @Override
  public CompanyRequestImpl get() {
    return create(symbol);
  }

  public static CompanyRequestImpl create(Symbol symbol) {
    return new CompanyRequestImpl(symbol);
  }
}
