package com.mirovel.android.tebyatirim.modules.portfolioviop;

import com.mirovel.android.tebyatirim.config.AppComponent;

import f.a.c_2;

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

  public static ViopPortfolioGuaranteeComponent.Builder builder() {
    return new PortfolioViopComponentBuilder();
  }

  private ViopPortfolioGuaranteeInteractor buildViopModel() {
    return ViopModelFactory.provide(viopModule, c_2.a(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ViopPortfolioGuaranteePresenter get() {
    return new ViopPortfolioGuaranteePresenter(viopDependency, c_2.a(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"), buildViopModel(), c_2.a(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class PortfolioViopComponentBuilder implements ViopPortfolioGuaranteeComponent.Builder {
    private AppComponent appComponent;

    private ViopPortfolioGuaranteeView viopDependency;

    @Override
    public PortfolioViopComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = c_2.a(appComponent);
      return this;
    }

    @Override
    public PortfolioViopComponentBuilder setView(ViopPortfolioGuaranteeView viopDep) {
      this.viopDependency = c_2.a(viopDep);
      return this;
    }

    @Override
    public ViopPortfolioGuaranteeComponent build() {
      c_2.a(appComponent, AppComponent.class);
      c_2.a(viopDependency, ViopPortfolioGuaranteeView.class);
      return new PortfolioViopComponentImpl(new ViopPortfolioGuaranteeModule(), appComponent, viopDependency);
    }
  }
}
