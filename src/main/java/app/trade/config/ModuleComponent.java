package app.trade.config;

import app.resources2.ProviderI;
import app.resources2.AppModule;
import app.resources2.DataModule;
import app.resources2.ProviderR;
import app.resources2.ProviderO;
import app.resources2.ProviderP;
import app.resources2.ProviderA;
import app.resources2.ProviderE;
import app.resources2.ProviderH;
import app.resources2.ProviderN;
import app.resources2.ProviderL;
import app.resources2.ProviderJ;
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
    ComponentInjector.inject(instance, ProviderI.create(appModule));
    ComponentInjector.inject(instance, ModuleB.create(dataModule));
    ComponentInjector.inject(instance, ModuleD.create(dataModule));
    ComponentInjector.inject(instance, ModuleC.create(dataModule));
    ComponentInjector.inject(instance, appModule.getConfigProperty());
    Injector.inject(instance, ProviderA.create(appModule));
    Injector.inject(instance, ProviderR.create(appModule));
    Injector.inject(instance, TradingConfig.create(appModule));
    Injector.inject(instance, ProviderP.create(appModule));
    Injector.inject(instance, ProviderO.create(appModule));
    Injector.inject(instance, ProviderJ.create(appModule));
    Injector.inject(instance, ProviderN.create(appModule));
    Injector.inject(instance, ProviderE.create(appModule));
    Injector.inject(instance, DataModule.create(appModule));
    Injector.inject(instance, ProviderL.create(appModule));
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
