package app.trade.config;

import app.resources2.trade.stock.request.AnswerItem;
import app.resources2.AppModule;
import app.resources2.DataModule;
import com.mirovel.android.tebyatirim.modules.symboldetail.PageModelFactory;
import app.mobile.kit.core.PortfolioExchangeMovementsView;
import app.mobile.kit.core.PortfolioPages;
import app.resources2.ProviderA;
import app.resources2.ProviderE;
import app.resources2.ProviderH;
import app.mobile.kit.core.QuestionPageData;
import app.mobile.kit.core.SymbolDetailPresenter;
import app.mobile.kit.core.SymbolDetailViewModel;
import com.mirovel.android.tebyatirim.config.TradingConfig;
import app.resources2.base.Injector;
import app.resources2.common.network.ComponentInjector;
import app.network.http.ModuleA;
import app.network.http.ModuleB;
import app.network.http.ModuleC;
import app.network.http.ModuleD;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ModuleComponent implements ConfigLoaderProvider {
  private final AppModule appModule;

  private final ModuleA dataModule;

  private ModuleComponent(AppModule appModuleParam, ModuleA dataModuleParam) {
    this.appModule = appModuleParam;
    this.dataModule = dataModuleParam;
  }

  public static ModuleComponentBuilder builder() {
    return new ModuleComponentBuilder();
  }

  @Override
  public PortfolioSettingsParser get() {
    PortfolioSettingsParser instance = ModuleComponentFactory.provideInstance();
    injectMembers(instance);
    return instance;
  }

  private PortfolioSettingsParser injectMembers(PortfolioSettingsParser instance) {
    ComponentInjector.inject(instance, AnswerItem.create(appModule));
    ComponentInjector.inject(instance, ModuleB.create(dataModule));
    ComponentInjector.inject(instance, ModuleD.create(dataModule));
    ComponentInjector.inject(instance, ModuleC.create(dataModule));
    ComponentInjector.inject(instance, appModule.getConfigProperty());
    Injector.inject(instance, ProviderA.create(appModule));
    Injector.inject(instance, PageModelFactory.create(appModule));
    Injector.inject(instance, TradingConfig.create(appModule));
    Injector.inject(instance, PortfolioPages.create(appModule));
    Injector.inject(instance, PortfolioExchangeMovementsView.create(appModule));
    Injector.inject(instance, SymbolDetailViewModel.create(appModule));
    Injector.inject(instance, QuestionPageData.create(appModule));
    Injector.inject(instance, ProviderE.create(appModule));
    Injector.inject(instance, DataModule.create(appModule));
    Injector.inject(instance, SymbolDetailPresenter.create(appModule));
    Injector.inject(instance, ProviderH.create(appModule));
    return instance;
  }

  public static final class ModuleComponentBuilder {
    private AppModule appModule;

    private ModuleA dataModule;

    private ModuleComponentBuilder() {
    }

    public ModuleComponentBuilder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ModuleComponentBuilder setDataModule(ModuleA dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public ConfigLoaderProvider build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (dataModule == null) {
        this.dataModule = new ModuleA();
      }
      return new ModuleComponent(appModule, dataModule);
    }
  }
}
