package com.mirovel.android.tebyatirim.modules.symboldetailfavorite;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SymbolDetailFavoriteFactory implements SymbolDetailFavoriteComponent {
  private final AppComponent config;

  private final SymbolDetailFavoriteView view;

  private final Symbol symbol;

  private SymbolDetailFavoriteFactory(AppComponent config, SymbolDetailFavoriteView view,
      Symbol symbol) {
    this.config = config;
    this.view = view;
    this.symbol = symbol;
  }

  public static SymbolDetailFavoriteComponent.Module newBuilder() {
    return new Builder();
  }

  @Override
  public SymbolDetailFavoritePresenter get() {
    return new SymbolDetailFavoritePresenter(view, symbol, Preconditions.checkNotNull(config.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements SymbolDetailFavoriteComponent.Module {
    private AppComponent config;

    private SymbolDetailFavoriteView view;

    private Symbol symbol;

    @Override
    public SymbolDetailFavoriteComponent.Module symbol(Symbol symbol) {
      this.symbol = symbol;
      return this;
    }

    @Override
    public SymbolDetailFavoriteComponent.Module view(SymbolDetailFavoriteView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SymbolDetailFavoriteComponent.Module convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    public Builder setConfig(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    public Builder setSymbol(Symbol symbol) {
      this.symbol = symbol;
      return this;
    }

    public Builder setView(SymbolDetailFavoriteView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SymbolDetailFavoriteComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, SymbolDetailFavoriteView.class);
      return new SymbolDetailFavoriteFactory(config, view, symbol);
    }
  }
}
