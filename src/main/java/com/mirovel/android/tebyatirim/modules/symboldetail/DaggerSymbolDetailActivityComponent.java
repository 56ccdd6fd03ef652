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
public final class DaggerSymbolDetailActivityComponent implements SymbolDetailActivityComponent {
  private final AppComponent appComponent;

  private final String symbolCode;

  private final Symbol symbol;

  private final SymbolDetailActivityView view;

  private final LifecycleOwner lifecycleOwner;

  private DaggerSymbolDetailActivityComponent(AppComponent appComponentParam,
      SymbolDetailActivityView viewParam, Symbol symbolParam, String symbolCodeParam,
      LifecycleOwner lifecycleOwnerParam) {
    this.appComponent = appComponentParam;
    this.symbolCode = symbolCodeParam;
    this.symbol = symbolParam;
    this.view = viewParam;
    this.lifecycleOwner = lifecycleOwnerParam;


  }

  public static SymbolDetailActivityComponent.SymbolDetailComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public SymbolDetailPresenter get() {
    return new SymbolDetailPresenter(view, symbol, symbolCode, Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"), lifecycleOwner);
  }

  private static final class Builder implements SymbolDetailActivityComponent.SymbolDetailComponentBuilder {
    private SymbolDetailActivityView view;

    private Symbol symbol;

    private String symbolCode;

    private AppComponent appComponent;

    private LifecycleOwner lifecycleOwner;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(SymbolDetailActivityView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setSymbol(Symbol symbol) {
      this.symbol = symbol;
      return this;
    }

    @Override
    public Builder setSymbolCode(String symbolCode) {
      this.symbolCode = symbolCode;
      return this;
    }

    @Override
    public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public SymbolDetailActivityComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, SymbolDetailActivityView.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new DaggerSymbolDetailActivityComponent(appComponent, view, symbol, symbolCode, lifecycleOwner);
    }
  }
}
