/*
 * Carries the symbol given to CompanyRequestImpl.create into the request component's graph.
 */
package app.resources2.modules.companyprofile.request;

import com.mirovel.android.core.configuration.model.Symbol;

public class CompanyRequestModule {

  private Symbol symbol;

  public CompanyRequestModule(Symbol symbol) {
    this.symbol = symbol;
  }

  public Symbol getSymbol() {
    return symbol;
  }

}
