package com.mirovel.android.tebyatirim.modules.mypageaddsymbol;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class AddSymbolFactory implements MyPageAddRemoveSymbolComponent {
  private final String symbol;

  private final MyPageAddRemoveSymbolView dependency;

  private AddSymbolFactory(AppComponent config, MyPageAddRemoveSymbolView dependency, String symbol) {
    this.dependency = dependency;
    this.symbol = symbol;
  }

  public static MyPageAddRemoveSymbolComponent.Builder builder() {
    return new AddSymbolBuilder();
  }

  @Override
  public MyPageAddRemoveSymbolPresenter get() {
    return new MyPageAddRemoveSymbolPresenter(dependency, symbol);
  }

  private static final class AddSymbolBuilder implements MyPageAddRemoveSymbolComponent.Builder {
    private MyPageAddRemoveSymbolView dependency;

    private String symbol;

    private AppComponent config;

    @Override
    public AddSymbolBuilder setMyPageName(String symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    @Override
    public AddSymbolBuilder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public AddSymbolBuilder setView(MyPageAddRemoveSymbolView view) {
      this.dependency = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyPageAddRemoveSymbolComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependency, MyPageAddRemoveSymbolView.class);
      Preconditions.checkBuilderRequirement(symbol, String.class);
      return new AddSymbolFactory(config, dependency, symbol);
    }
  }
}
