package com.mirovel.android.tebyatirim.modules.splash;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.ResourceProvider;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;

import app.resources2.store.TradeProperty;
import app.resources2.property.TradeUserProperty;
import app.storage.PreferenceStore;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerSplashComponent implements SplashComponent {
  private final SplashModule splashModule;

  private final AppComponent appComponent;

  private DaggerSplashComponent(AppComponent appComponentParam, SplashModule splashModuleParam) {
    this.splashModule = splashModuleParam;
    this.appComponent = appComponentParam;

  }

  public static SplashComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public SplashPresenter get() {
    return new SplashPresenter(splashModule, Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTradeUserProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getOrderService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements SplashComponent.Builder {
    private AppComponent appComponent;

    private SplashModule splashModule;

    @Override
    public SplashComponent.Builder convert(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public SplashComponent.Builder module(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    @Override
    public SplashComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      return new DaggerSplashComponent(appComponent, splashModule);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setSplashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }
  }
}
