package com.mirovel.android.tebyatirim.modules.investment;

import e.a.a.c.d.investment.InvestmentTargetService;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class InvestmentDetailsProvider implements InvestmentComponent {
  private final InvestmentModule module;

  private final AppComponent config;

  private final TargetInvestmentView view;

  private InvestmentDetailsProvider(InvestmentModule module, AppComponent config,
      TargetInvestmentView view) {
    this.module = module;
    this.view = view;
    this.config = config;
  }

  public static InvestmentComponent.Builder builder() {
    return new Builder();
  }

  private InvestmentTargetService provideDetails() {
    return ProvideInvestmentServiceFactory.provideInvestmentService(module, Preconditions.checkNotNull(config.getRequestClient(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public InvestmentPresenter get() {
    return new InvestmentPresenter(view, provideDetails(), Preconditions.checkNotNull(config.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements InvestmentComponent.Builder {
    private AppComponent config;

    private TargetInvestmentView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.config = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(TargetInvestmentView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public InvestmentComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, TargetInvestmentView.class);

      return new InvestmentDetailsProvider(new InvestmentModule(), config, view);
    }
  }
}
