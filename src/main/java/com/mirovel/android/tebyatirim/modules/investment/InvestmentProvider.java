package com.mirovel.android.tebyatirim.modules.investment;

import e.a.a.c.d.investment.InvestmentTargetService;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class InvestmentProvider implements InvestmentSummaryComponent {
  private final InvestmentTargetServiceModule module;

  private final AppComponent config;

  private final InvestmentSummaryPageView view;

  private InvestmentProvider(InvestmentTargetServiceModule module, AppComponent config,
      InvestmentSummaryPageView view) {
    this.view = view;
    this.config = config;
    this.module = module;
  }

  public static InvestmentSummaryComponent.Builder builder() {
    return new Builder();
  }

  private InvestmentTargetService provideInvestment() {
    return ProvideInvestmentFactory.provideInvestment(module, Preconditions.checkNotNull(config.getRequestClient(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public InvestmentSummaryPresenter get() {
    return new InvestmentSummaryPresenter(view, provideInvestment(), Preconditions.checkNotNull(config.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements InvestmentSummaryComponent.Builder {
    private AppComponent config;

    private InvestmentSummaryPageView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.config = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder viewable(InvestmentSummaryPageView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public InvestmentSummaryComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, InvestmentSummaryPageView.class);

      return new InvestmentProvider(new InvestmentTargetServiceModule(), config, view);
    }
  }
}
