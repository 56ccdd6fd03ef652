/*
 * Supplies new trade loggers wired from an app module. The builder takes the module and a listener
 * holder, and get pulls the context, device info, user properties, logging switch and request
 * executor from that module for each logger.
 */
package app.trade.logger;

import app.resources2.DeviceProvider;
import app.resources2.AppModule;
import app.resources2.RequestManagerProvider;
import app.modules.symbolsignals.request.BrokerDistributionRequest;
import app.core.android.base.UserPropertyProvider;
import dagger.internal.Preconditions;

final class TradeLoggerFactory implements TradeLogger.LoggerProvider {
  private final AppModule app;

  private final ListenerHolder holder;

  private TradeLoggerFactory(AppModule app, ListenerHolder holder) {
    this.app = app;
    this.holder = holder;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public TradeLogger get() {
    // Each call reads the logging switch anew and creates a new logger with its own database
    // helper.
    return new TradeLogger(BrokerDistributionRequest.provideContext(app), DeviceProvider.provide(app), UserPropertyProvider.provide(app), app.isTradeLogEnabled(), RequestManagerProvider.provide(app), holder.getListener());
  }

  static final class Builder {
    private AppModule app;

    private ListenerHolder holder;

    public Builder setApp(AppModule app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    public Builder setHolder(ListenerHolder holder) {
      this.holder = Preconditions.checkNotNull(holder);
      return this;
    }

    /**
     * Throws if either part was never set; the setters already reject null.
     */
    public TradeLogger.LoggerProvider build() {
      Preconditions.checkBuilderRequirement(app, AppModule.class);
      Preconditions.checkBuilderRequirement(holder, ListenerHolder.class);
      return new TradeLoggerFactory(app, holder);
    }

    private Builder() {
    }
  }
}
