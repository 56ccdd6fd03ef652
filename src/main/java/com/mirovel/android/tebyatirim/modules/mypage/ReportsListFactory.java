package com.mirovel.android.tebyatirim.modules.mypage;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.RequestClient;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReportsListFactory implements Factory<ReportListRepository> {
  public static ReportListRepository provideReportsList(ReportsListModule instance,
      RequestClient requestClient, SymbolProperty symbolProperty, SessionState sessionState) {
    return Preconditions.checkNotNull(instance.createReportsListPresenter(requestClient, symbolProperty, sessionState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
