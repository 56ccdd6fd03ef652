package com.mirovel.android.tebyatirim.modules.markettrack;

import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarketTrackComponentImpl implements MarketTrackComponent {
  private final MarketTrackModule presenterModule;

  private final AppComponent appConfig;

  private final MarketTrackView module;

  private MarketTrackComponentImpl(MarketTrackModule presenterModuleParam,
      AppComponent appConfigParam, MarketTrackView moduleParam) {
    this.module = moduleParam;
    this.appConfig = appConfigParam;
    this.presenterModule = presenterModuleParam;

  }

  public static MarketTrackComponent.Builder builder() {
    return new MarketTrackComponentBuilderImpl();
  }

  @Override
  public MarketWatchPresenter get() {
    return new MarketWatchPresenter(module,Preconditions.checkNotNull(appConfig.getConfigProperty(), "Cannot return null from a non-@Nullable component method"),MarketTrackPresenterFactory.providePresenter(presenterModule));
  }

  private static final class MarketTrackComponentBuilderImpl implements MarketTrackComponent.Builder {
    private AppComponent appConfig;

    private MarketTrackView module;

    @Override
    public MarketTrackComponentBuilderImpl convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public MarketTrackComponentBuilderImpl view(MarketTrackView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public MarketTrackComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, MarketTrackView.class);
      return new MarketTrackComponentImpl(new MarketTrackModule(), appConfig, module);
    }
  }
}
