package com.mirovel.android.tebyatirim.modules.splash;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.ResourceProvider;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;

import app.resources2.store.TradeProperty;
import app.resources2.property.TradeUserProperty;
import app.storage.PreferenceStore;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerSplashComponent implements SplashComponent {
  private final SplashModule splashModule;

  private final AppComponent appComponent;

  private DaggerSplashComponent(AppComponent appComponentParam, SplashModule splashModuleParam) {
    this.splashModule = (SplashModule) splashModuleParam;
    this.appComponent = (AppComponent) appComponentParam;

  }

  public static SplashComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public SplashPresenter get() {
    return new SplashPresenter((SplashModule) splashModule, (SessionState) f.a.c_2.a(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"), (TradeProperty) f.a.c_2.a(appComponent.getAppProperty(), "Cannot return null from a non-@Nullable component method"), (TradeUserProperty) f.a.c_2.a(appComponent.getTradeUserProperty(), "Cannot return null from a non-@Nullable component method"), (OrderTypeRepository) f.a.c_2.a(appComponent.getOrderService(), "Cannot return null from a non-@Nullable component method"), (ResourceProvider) f.a.c_2.a(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"), (PreferenceStore) f.a.c_2.a(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements SplashComponent.Builder {
    private AppComponent appComponent;

    private SplashModule splashModule;

    @Override
    public Object appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public SplashComponent.Builder setModule(SplashModule splashModule) {
      this.splashModule = (SplashModule) f.a.c_2.a(splashModule);
      return this;
    }

    @Override
    public SplashComponent build() {
      f.a.c_2.a(appComponent, AppComponent.class);
      f.a.c_2.a(splashModule, SplashModule.class);
      return new DaggerSplashComponent(appComponent, splashModule);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = f.a.c_2.a(appComponent);
      return this;
    }

    public Builder setSplashModule(SplashModule splashModule) {
      this.splashModule = f.a.c_2.a(splashModule);
      return this;
    }
  }
}
