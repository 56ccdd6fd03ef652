package com.mirovel.android.tebyatirim.modules.mypage;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReportsListFactory implements Factory<ReportListRepository> {
  private final ReportsListModule module;

  private final Provider<TebRequestClient> requestClientProvider;

  private final Provider<SymbolProperty> symbolPropertyProvider;

  private final Provider<SessionState> sessionStateProvider;

  public ReportsListFactory(ReportsListModule module, Provider<TebRequestClient> requestClientProvider,
      Provider<SymbolProperty> symbolPropertyProvider, Provider<SessionState> sessionStateProvider) {
    this.module = module;
    this.requestClientProvider = requestClientProvider;
    this.symbolPropertyProvider = symbolPropertyProvider;
    this.sessionStateProvider = sessionStateProvider;
  }

  @Override
  public ReportListRepository get() {
    return provideReportsList(module, requestClientProvider.get(), symbolPropertyProvider.get(), sessionStateProvider.get());
  }

  public static ReportListRepository provideReportsList(ReportsListModule instance,
      TebRequestClient requestClient, SymbolProperty symbolProperty, SessionState sessionState) {
    return Preconditions.checkNotNull(instance.createReportsListPresenter(requestClient, symbolProperty, sessionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
