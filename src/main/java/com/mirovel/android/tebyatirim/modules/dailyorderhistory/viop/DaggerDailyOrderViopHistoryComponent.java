package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop;

import app.trade.dailyorder.TradeDetailRepository;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class DaggerDailyOrderViopHistoryComponent implements DailyOrderViopHistoryComponent {
  private final DailyOrderViopHistoryView view;

  private final AppComponent appComponent;

  private final DailyOrderViopHistoryModule module;

  private DaggerDailyOrderViopHistoryComponent(DailyOrderViopHistoryModule moduleParam,
      AppComponent appComponent, DailyOrderViopHistoryView viewParam) {
    this.appComponent = appComponent;
    this.module = moduleParam;
    this.view = viewParam;

  }

  public static DailyOrderViopHistoryComponent.Builder builder() {
    return new Builder();
  }

  private TradeDetailRepository createRepository() {
    return DailyOrderViopHistoryModule_ProvideColumnInteractorFactory.provideColumnInteractor(module, Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private TebViopOrderService createOrderService() {
    return DailyOrderViopHistoryModule_ProvideOrderInteractorFactory.provideOrderInteractor(module, Preconditions.checkNotNull(appComponent.getTradingConfig(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getOrderService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public DailyOrderViopHistoryPresenter get() {
    TradeDetailRepository createRepositoryParam = createRepository();
    TebViopOrderService createOrderServiceParam = createOrderService();
    return new DailyOrderViopHistoryPresenter(createRepositoryParam, Preconditions.checkNotNull(appComponent.getTradingConfig(), "Cannot return null from a non-@Nullable component method"), createOrderServiceParam, view, Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements DailyOrderViopHistoryComponent.Builder {
    private AppComponent appComponent;

    private DailyOrderViopHistoryView view;

    @Override
    public Builder withConfig(AppComponent appComponentParam) {
      this.setConfig(appComponentParam);
      return this;
    }

    @Override
    public Builder withView(DailyOrderViopHistoryView viewParam) {
      this.setView(viewParam);
      return this;
    }

    @Override
    public DailyOrderViopHistoryComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, DailyOrderViopHistoryView.class);
      return new DaggerDailyOrderViopHistoryComponent(new DailyOrderViopHistoryModule(), appComponent, view);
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
    public DailyOrderViopHistoryComponent getSource() {
      return build();
    }

    public Builder setConfig(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public Builder setView(DailyOrderViopHistoryView viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }
  }
}
