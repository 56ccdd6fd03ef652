/*
 * Receives the presenter's results and failures. Every callback has an empty body, so a view
 * overrides only the ones it needs. Each NewsEvent callback and each ErrorResponse-only callback
 * belongs to one of the presenter's three requests; the remaining three carry loaded data.
 */
package app.signals.presenter;

import app.modules.symbolsignals.model.BrokerResponse;
import app.modules.symbolsignals.model.SignalFilter;
import app.modules.symbolsignals.model.SignalListPage;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

public abstract class SignalPresenterListener {
  public void onListRequest(NewsEvent error) {
  }

  public void onSymbolRequest(ErrorResponse error) {
  }

  public void onPageRequest(ErrorResponse error, SignalListPage homePage) {
  }

  public void onSectionRequest(ErrorResponse error, BrokerResponse section) {
  }

  public void onFilterRequest(ErrorResponse error, SignalFilter filter) {
  }

  public void onListLoaded(NewsEvent error) {
  }

  public void onSymbolLoaded(ErrorResponse error) {
  }

  public void onListCleared(NewsEvent error) {
  }

  public void onSymbolCleared(ErrorResponse error) {
  }
}
