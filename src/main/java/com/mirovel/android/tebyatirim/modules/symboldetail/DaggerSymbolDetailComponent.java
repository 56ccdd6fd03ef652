package com.mirovel.android.tebyatirim.modules.symboldetail;

import androidx.lifecycle.LifecycleOwner;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerSymbolDetailComponent implements SymbolDetailComponent {
  private final AppComponent appComponent;

  private final Symbol symbol;

  private final SymbolDetailNewsView view;

  private final LifecycleOwner lifecycleOwner;

  private DaggerSymbolDetailComponent(AppComponent appComponentParam,
      SymbolDetailNewsView viewParam, Symbol symbolParam, LifecycleOwner lifecycleOwnerParam) {
    this.appComponent = appComponentParam;
    this.symbol = symbolParam;
    this.view = viewParam;
    this.lifecycleOwner = lifecycleOwnerParam;


  }

  public static SymbolDetailComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public SymbolDetailNewsPresenter get() {
    return new SymbolDetailNewsPresenter(view, symbol, Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), lifecycleOwner);
  }

  private static final class Builder implements SymbolDetailComponent.Builder {
    private SymbolDetailNewsView view;

    private Symbol symbol;

    private AppComponent appComponent;

    private LifecycleOwner lifecycleOwner;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setModule(SymbolDetailNewsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setSymbol(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    @Override
    public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public SymbolDetailComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, SymbolDetailNewsView.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new DaggerSymbolDetailComponent(appComponent, view, symbol, lifecycleOwner);
    }
  }
}
