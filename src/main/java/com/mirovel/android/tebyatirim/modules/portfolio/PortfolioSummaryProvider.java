package com.mirovel.android.tebyatirim.modules.portfolio;

import app.portfolio.PortfolioRepository;
import app.resources2.property.UrlProperty;
import app.resources2.property.UserProperty;
import com.mirovel.android.tebyatirim.config.ApiClient;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.config.SessionState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioSummaryProvider implements Factory<PortfolioRepository> {
  @Override
  public PortfolioRepository get() {
    // The component calls provideSummary directly.
    throw new UnsupportedOperationException();
  }

  public static PortfolioRepository provideSummary(PortfolioModuleFactory instance,
      TebRequestClient RequestClient, SessionState SessionState, ApiClient ApiClient,
      UrlProperty UrlProperty, UserProperty UserProperty) {
    return Preconditions.checkNotNull(instance.createRequestModel(RequestClient, SessionState, ApiClient, UrlProperty, UserProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
