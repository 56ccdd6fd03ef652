/*
 * Holds the symbol and view listener a presenter is built for, and creates the request and state
 * objects that presenter needs. SignalPresenterFactory reads each of these values through the
 * static method of a matching factory class beside this one.
 */
package app.signals.presenter;

import com.mirovel.android.core.configuration.model.Symbol;

import app.modules.configuration.request.EmptyBrokerTabFragment;
import app.modules.symbolsignals.model.BaseView;
import app.modules.symbolsignals.model.GroupState;
import app.modules.symbolsignals.request.BrokerDistributionRequest;
import app.modules.symbolsignals.request.BrokerDatesRequest;

public class PresenterModule {
  private Symbol symbol;

  private SignalPresenterListener query;

  public PresenterModule(Symbol symbol, SignalPresenterListener query) {
    this.symbol = symbol;
    this.query = query;
  }

  public Symbol getSymbol() {
    return symbol;
  }

  public SignalPresenterListener getQuery() {
    return query;
  }

  /**
   * Each create method calls the type's own static factory. SignalPresenterFactory calls these
   * methods again on every get().
   */
  public BrokerDistributionRequest createFilterState() {
    return BrokerDistributionRequest.newRequest();
  }

  public BrokerDatesRequest createSignalList() {
    return BrokerDatesRequest.newRequest();
  }

  public GroupState createGroupState() {
    return GroupState.create();
  }

  public BaseView createSecondaryState() {
    return BaseView.create();
  }

  public EmptyBrokerTabFragment createSignalRequest() {
    return EmptyBrokerTabFragment.newRequest();
  }
}
