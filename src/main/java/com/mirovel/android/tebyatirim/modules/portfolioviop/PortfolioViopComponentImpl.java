package com.mirovel.android.tebyatirim.modules.portfolioviop;

import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioViopComponentImpl implements ViopPortfolioGuaranteeComponent {
  private final ViopPortfolioGuaranteeView viopDependency;

  private final AppComponent appComponent;

  private final ViopPortfolioGuaranteeModule viopModule;

  private PortfolioViopComponentImpl(ViopPortfolioGuaranteeModule viopModuleParam,
      AppComponent appComponentParam, ViopPortfolioGuaranteeView viopDependencyParam) {
    this.viopDependency = viopDependencyParam;
    this.appComponent = appComponentParam;
    this.viopModule = viopModuleParam;


  }

  public static ViopPortfolioGuaranteeComponent.PortfolioViopComponentBuilder builder() {
    return new PortfolioViopComponentBuilder();
  }

  private ViopPortfolioGuaranteeInteractor buildViopModel() {
    return ViopModelFactory.provide(viopModule, Preconditions.checkNotNull(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ViopPortfolioGuaranteeListPresenter get() {
    return new ViopPortfolioGuaranteeListPresenter(viopDependency, Preconditions.checkNotNull(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"), buildViopModel(), Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class PortfolioViopComponentBuilder implements ViopPortfolioGuaranteeComponent.PortfolioViopComponentBuilder {
    private AppComponent appComponent;

    private ViopPortfolioGuaranteeView viopDependency;

    @Override
    public PortfolioViopComponentBuilder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PortfolioViopComponentBuilder setView(ViopPortfolioGuaranteeView viopDep) {
      this.viopDependency = Preconditions.checkNotNull(viopDep);
      return this;
    }

    @Override
    public ViopPortfolioGuaranteeComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viopDependency, ViopPortfolioGuaranteeView.class);
      return new PortfolioViopComponentImpl(new ViopPortfolioGuaranteeModule(), appComponent, viopDependency);
    }
  }
}
