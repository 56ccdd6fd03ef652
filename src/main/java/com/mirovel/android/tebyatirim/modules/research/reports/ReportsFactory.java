package com.mirovel.android.tebyatirim.modules.research.reports;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReportsFactory implements ReportsComponent {
  private final ReportsView provider;

  private final AppComponent appComponent;

  private ReportsFactory(AppComponent config, ReportsView provider) {
    this.provider = provider;
    this.appComponent = config;
  }

  public static ReportsComponent.ReportsComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public ReportsPresenter get() {
    return new ReportsPresenter(
        provider,
        Preconditions.checkNotNull(
            appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements ReportsComponent.ReportsComponentBuilder {
    private AppComponent config;

    private ReportsView view;

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder withView(ReportsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ReportsComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ReportsView.class);
      return new ReportsFactory(config, view);
    }
  }
}
