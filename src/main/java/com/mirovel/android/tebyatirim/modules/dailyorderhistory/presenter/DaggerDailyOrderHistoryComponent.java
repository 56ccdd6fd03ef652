package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter;

import app.trade.dailyorder.TradeDetailRepository;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class DaggerDailyOrderHistoryComponent implements DailyOrderHistoryComponent {
  private final DailyOrderHistoryView view;

  private final AppComponent appComponent;

  private final DailyOrderHistoryModule module;

  private DaggerDailyOrderHistoryComponent(DailyOrderHistoryModule moduleParam,
      AppComponent appComponent, DailyOrderHistoryView viewParam) {
    this.appComponent = appComponent;
    this.module = moduleParam;
    this.view = viewParam;

  }

  public static DailyOrderHistoryComponent.Builder builder() {
    return new Builder();
  }

  private TradeDetailRepository createRepository() {
    return DailyOrderHistoryModule_CreateInteractorFactory.createInteractor(module, Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public DailyOrderHistoryPresenter get() {
    TradeDetailRepository createRepositoryParam = createRepository();
    return new DailyOrderHistoryPresenter(createRepositoryParam, Preconditions.checkNotNull(appComponent.getTradingConfig(), "Cannot return null from a non-@Nullable component method"), view, Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements DailyOrderHistoryComponent.Builder {
    private AppComponent appComponent;

    private DailyOrderHistoryView view;

    @Override
    public Builder withConfig(AppComponent appComponentParam) {
      this.setConfig(appComponentParam);
      return this;
    }

    @Override
    public Builder withView(DailyOrderHistoryView viewParam) {
      this.setView(viewParam);
      return this;
    }

    @Override
    public DailyOrderHistoryComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, DailyOrderHistoryView.class);
      return new DaggerDailyOrderHistoryComponent(new DailyOrderHistoryModule(), appComponent, view);
    }

    @Override
    public Builder convert(AppComponent appComponentParam) {
      return withConfig(appComponentParam);
    }

    @Override
    public Builder appComponent(AppComponent appComponentParam) {
      return withConfig(appComponentParam);
    }

    @Override
    public Builder view(DailyOrderHistoryView viewParam) {
      return withView(viewParam);
    }

    @Override
    public DailyOrderHistoryComponent getSource() {
      return build();
    }

    public Builder setConfig(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public Builder setView(DailyOrderHistoryView viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }
  }
}
