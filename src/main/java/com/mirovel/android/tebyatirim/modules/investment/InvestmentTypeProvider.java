package com.mirovel.android.tebyatirim.modules.investment;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class InvestmentTypeProvider implements TargetInvestmentCreateComponent {
  private final AppComponent config;

  private final TargetInvestmentCreateView view;

  private InvestmentTypeProvider(AppComponent config, TargetInvestmentCreateView view) {
    this.config = config;
    this.view = view;
  }

  public static TargetInvestmentCreateComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public InvestTargetPresenter get() {
    return new InvestTargetPresenter(view, Preconditions.checkNotNull(config.getRequestClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements TargetInvestmentCreateComponent.Builder {
    private AppComponent config;

    private TargetInvestmentCreateView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.config = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder withView(TargetInvestmentCreateView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TargetInvestmentCreateComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, TargetInvestmentCreateView.class);

      return new InvestmentTypeProvider(config, view);
    }
  }
}
