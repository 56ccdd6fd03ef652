package com.mirovel.android.tebyatirim.modules.ordersave;

import dagger.internal.Preconditions;
import app.resources2.symbol.SymbolProperty;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.TebRequestClient;

import java.util.Objects;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class StockSavedOrderDataComponentImpl implements SavedOrderComponent {
  private final StockSavedOrderDependencies dependencies;

  private final AppComponent appComponent;

  private StockSavedOrderDataComponentImpl(AppComponent appComponentParam, StockSavedOrderDependencies dependenciesParam) {
    this.dependencies = dependenciesParam;
    this.appComponent = appComponentParam;
  }

  public static SavedOrderComponent.Builder builder() {
    return new Builder();
  }

  private TebRequestClient tebRequestClientProvider() {
    TebRequestClient local = appComponent.getTebService();
    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable component method");
    return local;
  }

  private SymbolProperty symbolPropertyProvider() {
    SymbolProperty local = appComponent.getAppInfo();
    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable component method");
    return local;
  }

  @Override
  public SavedOrderPresenter get() {
    return new SavedOrderPresenter(dependencies, tebRequestClientProvider(), symbolPropertyProvider());
  }

  private static final class Builder implements SavedOrderComponent.Builder {
    private AppComponent component;

    private StockSavedOrderDependencies dependencies;

    @Override
    public Builder convert(AppComponent component) {
      this.component = Objects.requireNonNull(component);
      return this;
    }

    @Override
    public Builder view(StockSavedOrderDependencies dependencies) {
      this.dependencies = Objects.requireNonNull(dependencies);
      return this;
    }

    @Override
    public SavedOrderComponent getSource() {
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependencies, StockSavedOrderDependencies.class);
      return new StockSavedOrderDataComponentImpl(component, dependencies);
    }
  }
}
