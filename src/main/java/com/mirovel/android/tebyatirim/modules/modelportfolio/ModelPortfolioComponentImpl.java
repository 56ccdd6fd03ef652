package com.mirovel.android.tebyatirim.modules.modelportfolio;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import app.resources2.symbol.SymbolProperty;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ModelPortfolioComponentImpl implements ModelPortfolioComponent {
  private final AppComponent appComponent;

  private final ModelPortfolioView view;

  private final ModelPortfolioInteractorFactory modelPortfolioInteractorFactory;

  private final ModelPortfolioConfigModule configModule;

  private ModelPortfolioComponentImpl(
      ModelPortfolioInteractorFactory modelPortfolioInteractorFactoryParam,
      ModelPortfolioConfigModule configModuleParam, AppComponent appComponentParam,
      ModelPortfolioView viewParam) {
    this.view = viewParam;
    this.appComponent = appComponentParam;
    this.modelPortfolioInteractorFactory = modelPortfolioInteractorFactoryParam;
    this.configModule = configModuleParam;

  }

  public static ComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public ModelPortfolioPresenter get() {
    return new ModelPortfolioPresenter(view, createInteractor(), appInfo(), ConfigProviderFactory.provideConfig(configModule));
  }

  private ModelPortfolioInteractor createInteractor() {
    return ModelPortfolioInteractorProviderFactory.provideInteractor(modelPortfolioInteractorFactory, tebService(), tebUser(), appInfo());
  }

  private SymbolProperty appInfo() {
    return checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method");
  }

  private SessionState tebUser() {
    return checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method");
  }

  private TebRequestClient tebService() {
    return checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Builder implements ComponentBuilder {
    private AppComponent appComponent;

    private ModelPortfolioView view;

    private Builder() {
    }

    public Builder storeAppComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public Builder storeView(ModelPortfolioView viewParam) {
      this.view = checkNotNull(viewParam);
      return this;
    }

    @Override
    public ComponentBuilder withView(ModelPortfolioView viewParam) {
      storeView(viewParam);
      return this;
    }

    @Override
    public ComponentBuilder setViewable(ModelPortfolioView viewParam) {
      return withView(viewParam);
    }

    @Override
    public ComponentBuilder appComponent(AppComponent appComponentParam) {
      return convert(appComponentParam);
    }

    @Override
    public ModelPortfolioComponent getSource() {
      return build();
    }

    @Override
    public ModelPortfolioComponent build() {
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(view, ModelPortfolioView.class);
      return new ModelPortfolioComponentImpl(new ModelPortfolioInteractorFactory(), new ModelPortfolioConfigModule(), appComponent, view );
    }

    @Override
    public ComponentBuilder convert(AppComponent app) {
      storeAppComponent(app);
      return this;
    }
  }
}
