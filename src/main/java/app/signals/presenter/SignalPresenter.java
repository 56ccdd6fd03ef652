/*
 * Coordinates the loads behind a signals screen for one symbol and reports each result to a
 * SignalPresenterListener. One BrokerDistributionRequest is shared by two loads: a list keyed by
 * groupState and a top-five keyed by secondaryState. Its listener routes each result by type into
 * loadList or loadSecondary, which build a page or section and post it to the view. A
 * configuration callback starts the BrokerDatesRequest that loads the filter. selectedSection and
 * selectedFilter cache the last results, so repeat loads skip the network until changeSymbol
 * clears them.
 */
package app.signals.presenter;

import com.mirovel.android.core.configuration.model.Configuration;
import com.mirovel.android.core.configuration.model.Symbol;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.modules.configuration.request.ConfigurationCallback;
import app.modules.configuration.request.EmptyBrokerTabFragment;
import app.modules.symbolsignals.model.BaseView;
import app.modules.symbolsignals.model.BrokerResponse;
import app.modules.symbolsignals.model.GroupState;
import app.modules.symbolsignals.model.SignalFilter;
import app.modules.symbolsignals.model.SignalItem;
import app.modules.symbolsignals.model.SignalListPage;
import app.modules.symbolsignals.request.BrokerDistributionListener;
import app.modules.symbolsignals.request.BrokerDistributionRequest;
import app.modules.symbolsignals.request.BrokerDatesListener;
import app.modules.symbolsignals.request.BrokerDatesRequest;
import app.resources2.common.request.RequestManager;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.property.PortalProperty;

public class SignalPresenter extends BaseModel {
  private RequestManager requestFactory;

  private SignalPresenterListener view;

  private BrokerDistributionRequest filterState;

  private BrokerDatesRequest listState;

  private EmptyBrokerTabFragment signalRequest;

  private GroupState groupState;

  private BaseView secondaryState;

  /**
   * Holds the last filter from the dates request. While it is set, reloadSignals posts it again
   * instead of sending a new request.
   */
  private SignalFilter selectedFilter;

  /**
   * Holds the last item from the distribution request, whichever type loaded it. Both load methods
   * compare its source id and key id to decide whether to reuse it.
   */
  private SignalItem selectedSection;

  protected SignalPresenter(Symbol symbol,
      RequestManager requestFactory,
      PortalProperty p,
      SignalPresenterListener view,
      EmptyBrokerTabFragment signalRequest,
      BrokerDistributionRequest filterState,
      BrokerDatesRequest listState,
      GroupState groupState,
      BaseView secondaryState) {
    this.requestFactory = requestFactory;
    this.view = view;
    this.filterState = filterState;
    this.listState = listState;
    this.signalRequest = signalRequest;
    this.groupState = groupState;
    this.secondaryState = secondaryState;
    this.filterState.setSymbol(symbol);
    this.listState.setSymbol(symbol);
    // The three listener fields are instance initializers, so they are already assigned when this
    // body runs, even though they are declared further down.
    signalRequest.setListener(symbolListener);
    this.filterState.setListener(groupListener);
    this.listState.setListener(listListener);
  }

  public BaseView getSecondaryState() {
    return secondaryState;
  }

  public GroupState getGroupState() {
    return groupState;
  }

  /**
   * Clearing both caches makes the next list, top-five and filter loads go to the network for the
   * new symbol.
   */
  public void changeSymbol(Symbol cloudCode) {
    filterState.setSymbol(cloudCode);
    listState.setSymbol(cloudCode);
    selectedSection = null;
    selectedFilter = null;
  }

  // Reuses the loaded item when it still matches the secondary state, otherwise requests it again
  public void loadTopSignals() {
    // Both load methods share filterState, so any load already running on it is cancelled before
    // the request is reused.
    requestFactory.cancel(filterState);
    if (selectedSection != null &&
        secondaryState != null &&
        secondaryState.getSource() != null &&
        selectedSection.getSource().getId().equals(secondaryState.getSource().getId()) &&
        secondaryState.getKeyId() != null &&
        selectedSection.getKey().getId().equals(secondaryState.getKeyId())) {
      // For example, a cached item with source id 3 and key id 7 matches a secondaryState with
      // source id 3 and key id 7. The section is then rebuilt from that item with an empty error
      // response, and no request is sent.
      loadSecondary(ErrorResponse.createEmpty(), selectedSection);
    } else {
      // Type, key and source are set on every miss, because the shared request may last have been
      // set up for the list load.
      filterState.setType(BrokerDistributionRequest.Type.TOP5);
      filterState.setKeyId(secondaryState.getKeyId());
      filterState.setSource(secondaryState.getSource());
      requestFactory.execute(filterState);
    }
  }

  // Reuses the loaded item when it still matches the group state, otherwise requests it again
  public void loadSignals() {
    requestFactory.cancel(filterState);
    if (selectedSection != null &&
        groupState != null &&
        groupState.getSource() != null &&
        selectedSection.getSource().getId().equals(groupState.getSource().getId()) &&
        groupState.getKeyId() != null &&
        selectedSection.getKey().getId().equals(groupState.getKeyId())) {
      loadList(ErrorResponse.createEmpty(), selectedSection);
    } else {
      filterState.setType(BrokerDistributionRequest.Type.LIST);
      filterState.setKeyId(groupState.getKeyId());
      filterState.setSource(groupState.getSource());
      requestFactory.execute(filterState);
    }
  }

  private BrokerDistributionListener groupListener = new BrokerDistributionListener() {
    @Override
    public void onLoaded(ErrorResponse error, BrokerDistributionRequest.Type type, SignalItem s) {
      // Only LIST goes to loadList; TOP5 and any other type are treated as the secondary load.
      if (type == BrokerDistributionRequest.Type.LIST) {
        loadList(error, s);
      } else {
        loadSecondary(error, s);
      }
    }

    @Override
    public void onError(NewsEvent error) {
      // Failures of the distribution request reach the view as onListCleared and onSymbolCleared,
      // kept apart from the dates and configuration failures.
      SignalPresenter.this.post(() -> {
        view.onListCleared(error);
      });
    }

    @Override
    public void onResponse(ErrorResponse error) {
      SignalPresenter.this.post(() -> {
        view.onSymbolCleared(error);
      });
    }
  };

  private BrokerDatesListener listListener = new BrokerDatesListener() {
    @Override
    public void onLoaded(ErrorResponse error, SignalFilter s) {
      // Cached before posting so that a later reloadSignals can replay it.
      selectedFilter = s;
      SignalPresenter.this.post(() -> {
        view.onFilterRequest(error, s);
      });
    }

    @Override
    public void onError(NewsEvent error) {
      SignalPresenter.this.post(() -> {
        view.onListRequest(error);
      });
    }

    @Override
    public void onResponse(ErrorResponse error) {
      SignalPresenter.this.post(() -> {
        view.onSymbolRequest(error);
      });
    }
  };

  private ConfigurationCallback symbolListener = new ConfigurationCallback() {
    @Override
    public void onLoaded(ErrorResponse error, Configuration s) {
      // The loaded Configuration itself is not read; its arrival only starts the filter load.
      reloadSignals();
    }

    @Override
    public void onError(NewsEvent error) {
      SignalPresenter.this.post(() -> {
        view.onListLoaded(error);
      });
    }

    @Override
    public void onResponse(ErrorResponse error) {
      SignalPresenter.this.post(() -> {
        view.onSymbolLoaded(error);
      });
    }
  };

  private void reloadSignals() {
    // Any running dates load is cancelled first. A cached filter is then re-posted with an empty
    // error; without one, the request is executed.
    requestFactory.cancel(listState);
    if (selectedFilter != null) {
      post(() -> {
        view.onFilterRequest(ErrorResponse.createEmpty(), selectedFilter);
      });
    } else {
      requestFactory.execute(listState);
    }
  }

  private void notifyPage(ErrorResponse error, SignalListPage m) {
    post(() -> {
      view.onPageRequest(error, m);
    });
  }

  private void notifySection(ErrorResponse error, BrokerResponse m) {
    post(() -> {
      view.onSectionRequest(error, m);
    });
  }

  private void loadList(ErrorResponse error, SignalItem m) {
    this.selectedSection = m;
    // The page is built from the item and groupState inside runAsync, then passed to notifyPage
    // together with the original error. loadSecondary does the same with secondaryState and
    // notifySection.
    runAsync(() -> SignalListPage.from(m, groupState))
        .then(brokerResponse -> notifyPage(error, brokerResponse));
  }

  private void loadSecondary(ErrorResponse error, SignalItem m) {
    this.selectedSection = m;
    runAsync(() -> BrokerResponse.from(m, secondaryState))
        .then(brokerResponse -> notifySection(error, brokerResponse));
  }

  /**
   * Each call builds a new factory and module, so every call returns a new presenter bound to the
   * given symbol and listener.
   */
  public static SignalPresenter create(Symbol symbol, SignalPresenterListener queries) {
    SignalPresenterFactory.Builder builder = SignalPresenterFactory.builder();
    builder.setComponent(MirovelCore.module());
    builder.setModule(new PresenterModule(symbol, queries));
    return builder.build().get();
  }
}
