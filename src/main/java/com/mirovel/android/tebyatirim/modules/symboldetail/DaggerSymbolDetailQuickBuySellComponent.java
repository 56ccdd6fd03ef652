package com.mirovel.android.tebyatirim.modules.symboldetail;

import androidx.lifecycle.LifecycleOwner;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.StockOrderService;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerSymbolDetailQuickBuySellComponent implements SymbolDetailQuickBuySellComponent {
  private final AppComponent appComponent;

  private final SymbolDetailView view;

  private final LifecycleOwner lifecycleOwner;

  private final SymbolDetailModule module;

  private DaggerSymbolDetailQuickBuySellComponent(SymbolDetailModule moduleParam,
      AppComponent appComponentParam, SymbolDetailView viewParam,
      LifecycleOwner lifecycleOwnerParam) {
    this.appComponent = appComponentParam;
    this.module = moduleParam;
    this.lifecycleOwner = lifecycleOwnerParam;
    this.view = viewParam;


  }

  public static SymbolDetailQuickBuySellComponent.Builder builder() {
    return new Builder();
  }

  private StockOrderService createStockOrderService() {
    return OrderModelFactory.provideStockOrderService(module, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  private SymbolDetailRxAdapter createRxAdapter() {
    return PageModelFactory.provideRxAdapter(module, lifecycleOwner);
  }

  private TebViopOrderService createTebViopOrderService() {
    return OrderFormFactory.provideViopOrderInteractor(module, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getOrderService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SymbolDetailQuickBuySellPresenter get() {
    return new SymbolDetailQuickBuySellPresenter(createStockOrderService(), createTebViopOrderService(), createRxAdapter(), view);
  }

  private static final class Builder implements SymbolDetailQuickBuySellComponent.Builder {
    private AppComponent appComponent;

    private SymbolDetailView view;

    private LifecycleOwner lifecycleOwner;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setViewable(SymbolDetailView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public SymbolDetailQuickBuySellComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, SymbolDetailView.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new DaggerSymbolDetailQuickBuySellComponent(new SymbolDetailModule(), appComponent, view, lifecycleOwner);
    }
  }
}
