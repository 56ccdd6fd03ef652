/*
 * Builds TradeLogRequest instances from an AppModule and a RequestModule. Each get call creates a
 * bare request through TradeLogRequestFactory. It then injects the network module and the trade
 * property taken from the app module into that request. The app module is required, while a
 * missing request module is replaced by a new RequestModule at build time.
 */
package e.a.a.a.tradelog;

import app.resources2.AppModule;
import app.resources2.TradePropertyFactory;
import app.resources2.base.Injector;
import app.resources2.common.network.ComponentInjector;
import app.resources2.common.network.RequestModule;

import dagger.internal.Preconditions;

public final class TradeLogComponent implements TradeLogRequestProvider {
  private final AppModule application;

  private final RequestModule module;

  private TradeLogComponent(AppModule application, RequestModule module) {
    this.application = application;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public TradeLogRequest get() {
    TradeLogRequest instance = TradeLogRequestFactory.create();
    // Injection runs only after construction, so the empty TradeLogRequest constructor must not
    // rely on injected members.
    injectMembers(instance);
    return instance;
  }

  private TradeLogRequest injectMembers(TradeLogRequest instance) {
    ComponentInjector.inject(instance, module);
    Injector.inject(instance, TradePropertyFactory.provideTradeProperty(application));
    return instance;
  }

  public static final class Builder {
    private AppModule application;

    private RequestModule module;

    private Builder() {
    }

    public Builder application(AppModule application) {
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }

    public Builder module(RequestModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public TradeLogRequestProvider build() {
      // Throws IllegalStateException if application was never set. The setters already reject
      // null, so only a missing call reaches this check.
      Preconditions.checkBuilderRequirement(application, AppModule.class);
      if (module == null) {
        this.module = new RequestModule();
      }
      return new TradeLogComponent(application, module);
    }
  }
}
