package com.mirovel.android.tebyatirim.modules.investment;

import e.a.a.c.d.investment.InvestmentTargetService;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class InvestmentProvider implements SymbolDetailFragmentComponent {
  private final QuestionPageData module;

  private final AppComponent config;

  private final PortfolioPages portfolioPages;

  private InvestmentProvider(QuestionPageData module, AppComponent config,
      PortfolioPages portfolioPages) {
    this.portfolioPages = portfolioPages;
    this.config = config;
    this.module = module;
  }

  public static SymbolDetailFragmentComponent.Builder builder() {
    return new Builder();
  }

  private InvestmentTargetService provideInvestment() {
    return ProvideInvestmentFactory.provideInvestment(module, Preconditions.checkNotNull(config.getRequestClient(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SymbolDetailPresenter get() {
    return new SymbolDetailPresenter(portfolioPages, provideInvestment(), Preconditions.checkNotNull(config.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements SymbolDetailFragmentComponent.Builder {
    private AppComponent config;

    private PortfolioPages portfolioPages;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.config = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder viewable(PortfolioPages portfolioPages) {
      this.portfolioPages = Preconditions.checkNotNull(portfolioPages);
      return this;
    }

    @Override
    public SymbolDetailFragmentComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(portfolioPages, PortfolioPages.class);

      return new InvestmentProvider(new QuestionPageData(), config, portfolioPages);
    }
  }
}
