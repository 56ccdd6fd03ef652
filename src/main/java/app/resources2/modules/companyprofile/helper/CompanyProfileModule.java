/*
 * Holds the symbol and callback passed to CompanyProfilePresenter.create and hands them, together
 * with a new request, to the generated factories.
 */
package app.resources2.modules.companyprofile.helper;

import com.mirovel.android.core.configuration.model.Symbol;

import app.resources2.logging.Logger;
import app.resources2.modules.companyprofile.request.CompanyRequest;
import app.resources2.modules.companyprofile.request.CompanyRequestImpl;

public class CompanyProfileModule {

  private Symbol symbol;
  private CompanyProfileCallback callback;

  public CompanyProfileModule(Symbol symbol, CompanyProfileCallback callback) {
    this.symbol = symbol;
    this.callback = callback;
  }

  public CompanyProfileCallback getCallback() {
    // Logs the callback on every call; the component calls this once per presenter it builds.
    Logger.debug("CompanyProfileHelperModule", "CompanyProfileCallback: " + callback);
    return callback;
  }

  public Symbol getSymbol() {
    return symbol;
  }

  /**
   * Uses the argument rather than the stored field; the factories pass in the stored symbol after
   * SymbolFactory has checked it.
   */
  public CompanyRequest createRequest(Symbol symbol) {
    return CompanyRequestImpl.create(symbol);
  }

}
