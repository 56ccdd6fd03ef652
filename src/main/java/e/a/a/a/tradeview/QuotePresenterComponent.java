/*
 * Each get call constructs a new QuotePresenter. It passes the request manager, trade property and
 * refresh policy derived from the app module, plus the request obtained through ConfigFactory,
 * which rejects null. The builder requires the app module and substitutes a new ConfigProvider
 * when none was set. Both setters reject null immediately.
 */
package e.a.a.a.tradeview;

import app.resources2.AppModule;
import app.resources2.RequestManagerProvider;
import app.resources2.TradeDataRefreshPolicyFactory;
import app.resources2.TradePropertyFactory;

import dagger.internal.Preconditions;

/**
 * Builds a QuotePresenter from the app module and a ConfigProvider that supplies the TradeContractListRequest to
 * execute.
 */
public final class QuotePresenterComponent implements QuotePresenterProvider {
  private final AppModule application;

  private final ConfigProvider configProvider;

  private QuotePresenterComponent(AppModule application, ConfigProvider configProvider) {
    this.application = application;
    this.configProvider = configProvider;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public QuotePresenter get() {
    // Arguments follow the QuotePresenter constructor order: request manager, contract list
    // request, trade property, refresh policy.
    return new QuotePresenter(RequestManagerProvider.provide(application), ConfigFactory.provide(configProvider), TradePropertyFactory.provideTradeProperty(application), TradeDataRefreshPolicyFactory.provide(application));
  }

  public static final class Builder {
    private AppModule application;

    private ConfigProvider configProvider;

    private Builder() {
    }

    public Builder application(AppModule application) {
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }

    public Builder configProvider(ConfigProvider configProvider) {
      Preconditions.checkNotNull(configProvider);
      this.configProvider = configProvider;
      return this;
    }

    public QuotePresenterProvider build() {
      // Throws IllegalStateException when application was never set, so no component is created
      // without it.
      Preconditions.checkBuilderRequirement(application, AppModule.class);
      if (configProvider == null) {
        this.configProvider = new ConfigProvider();
      }
      return new QuotePresenterComponent(application, configProvider);
    }
  }
}
