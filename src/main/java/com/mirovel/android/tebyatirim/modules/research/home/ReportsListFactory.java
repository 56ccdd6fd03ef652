package com.mirovel.android.tebyatirim.modules.research.home;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ReportsListFactory implements Factory<ReportListRepository> {
  private final ResearchHomeModule module;

  private final Provider<TebRequestClient> tebServiceProvider;

  private final Provider<SymbolProperty> appInfoProvider;

  private final Provider<SessionState> tebUserProvider;

  private ReportsListFactory(ResearchHomeModule module,
      Provider<TebRequestClient> tebServiceProvider, Provider<SymbolProperty> appInfoProvider,
      Provider<SessionState> tebUserProvider) {
    this.module = module;
    this.tebServiceProvider = tebServiceProvider;
    this.appInfoProvider = appInfoProvider;
    this.tebUserProvider = tebUserProvider;
  }

  @Override
  public ReportListRepository get() {
    return provideReportsList(module, tebServiceProvider.get(), appInfoProvider.get(), tebUserProvider.get());
  }

  public static ReportsListFactory create(ResearchHomeModule module,
      Provider<TebRequestClient> tebServiceProvider, Provider<SymbolProperty> appInfoProvider,
      Provider<SessionState> tebUserProvider) {
    return new ReportsListFactory(module, tebServiceProvider, appInfoProvider, tebUserProvider);
  }

  public static ReportListRepository provideReportsList(ResearchHomeModule instance,
      TebRequestClient tebService, SymbolProperty appInfo, SessionState tebUser) {
    return Preconditions.checkNotNull(instance.provideReportListInteractor(tebService, appInfo, tebUser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
