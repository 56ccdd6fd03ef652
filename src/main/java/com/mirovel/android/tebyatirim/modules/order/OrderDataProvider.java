package com.mirovel.android.tebyatirim.modules.order;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OrderDataProvider implements ConditionOrderProvider {
  private final ProfitLossOrderFieldsView view;

  private final AppComponent appConfig;

  private OrderDataProvider(Builder builder) {
    this.view = builder.view;
    this.appConfig = builder.appConfig;

  }

  public static ConditionOrderProvider.Builder builder() {
    return new Builder();
  }

  @Override
  public ProfitLossOrderPresenter get() {
    return new ProfitLossOrderPresenter(view, Preconditions.checkNotNull(appConfig.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appConfig.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appConfig.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements ConditionOrderProvider.Builder {
    private AppComponent appConfig;

    private ProfitLossOrderFieldsView view;

    @Override
    public Builder convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public Builder withFilter(ProfitLossOrderFieldsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ConditionOrderProvider getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ProfitLossOrderFieldsView.class);
      return new OrderDataProvider(this);
    }
  }
}
