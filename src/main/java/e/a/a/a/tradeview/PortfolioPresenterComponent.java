/*
 * Builds PortfolioPresenter instances from an AppModule and a PortfolioModule. Each get call
 * constructs a new presenter. The request manager, store page data, trade property and refresh
 * policy come from the app module, and the page request comes from the portfolio module. The app
 * module must be set before build, and a missing portfolio module is replaced by a new
 * PortfolioModule.
 */
package e.a.a.a.tradeview;

import app.resources2.AppModule;
import app.resources2.RequestManagerProvider;
import app.resources2.TradeDataRefreshPolicyFactory;
import app.resources2.StorePageDataFactory;
import app.resources2.TradePropertyFactory;

import dagger.internal.Preconditions;

public final class PortfolioPresenterComponent implements PortfolioPresenterProvider {
  private final AppModule application;

  private final PortfolioModule portfolioModule;

  private PortfolioPresenterComponent(AppModule application, PortfolioModule portfolioModule) {
    this.application = application;
    this.portfolioModule = portfolioModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PortfolioPresenter get() {
    // Arguments must follow the PortfolioPresenter constructor order: request manager, page
    // request, page data, trade property, refresh policy.
    return new PortfolioPresenter(RequestManagerProvider.provide(application), PortfolioModelFactory.provide(portfolioModule), StorePageDataFactory.provide(application), TradePropertyFactory.provideTradeProperty(application), TradeDataRefreshPolicyFactory.provide(application));
  }

  public static final class Builder {
    private AppModule application;

    private PortfolioModule portfolioModule;

    private Builder() {
    }

    /**
     * Null is rejected here, so build only ever sees a field that was never set, not an explicit
     * null.
     */
    public Builder application(AppModule application) {
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }

    public Builder portfolioModule(PortfolioModule portfolioModule) {
      Preconditions.checkNotNull(portfolioModule);
      this.portfolioModule = portfolioModule;
      return this;
    }

    public PortfolioPresenterProvider build() {
      Preconditions.checkBuilderRequirement(application, AppModule.class);
      if (portfolioModule == null) {
        this.portfolioModule = new PortfolioModule();
      }
      return new PortfolioPresenterComponent(application, portfolioModule);
    }
  }
}
