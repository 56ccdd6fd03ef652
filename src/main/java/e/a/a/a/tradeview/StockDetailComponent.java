/*
 * Builds StockDetailPresenter instances from an AppModule and a ViewModule, and both are mandatory
 * at build. Each get call constructs a new presenter. The trade property and request manager come
 * from the app module. The view, the detail request and a depth helper come from the view module.
 * The depth helper is created for the lifecycle owner the view module holds.
 */
package e.a.a.a.tradeview;

import app.resources2.AppModule;
import app.resources2.TradePropertyFactory;
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthHelper;

import dagger.internal.Preconditions;

public final class StockDetailComponent implements StockDetailPresenterProvider {
  private final AppModule application;

  private final ViewModule viewModule;

  private StockDetailComponent(AppModule application, ViewModule viewModule) {
    this.application = application;
    this.viewModule = viewModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public StockDetailPresenter get() {
    return new StockDetailPresenter(TradePropertyFactory.provideTradeProperty(application), viewModule.stockDetailView(), application.getRequestManager(), StockDetailModelFactory.provide(viewModule), provideViewModel());
  }

  private SymbolDepthHelper provideViewModel() {
    // The owner is read through LifecycleOwnerFactory, so a ViewModule holding a null owner fails
    // here with NullPointerException.
    return StockDetailPresenterFactory.provide(viewModule, LifecycleOwnerFactory.provide(viewModule));
  }

  public static final class Builder {
    private AppModule application;

    private ViewModule viewModule;

    private Builder() {
    }

    public Builder application(AppModule application) {
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }

    public Builder viewModule(ViewModule viewModule) {
      Preconditions.checkNotNull(viewModule);
      this.viewModule = viewModule;
      return this;
    }

    public StockDetailPresenterProvider build() {
      // Neither module has a default, so both setters must be called before build.
      Preconditions.checkBuilderRequirement(application, AppModule.class);
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new StockDetailComponent(application, viewModule);
    }
  }
}
