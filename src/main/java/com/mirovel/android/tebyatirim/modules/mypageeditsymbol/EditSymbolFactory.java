package com.mirovel.android.tebyatirim.modules.mypageeditsymbol;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class EditSymbolFactory implements MyPageEditSymbolComponent {
  private final String symbol;

  private final MyPageEditSymbolView dependency;

  private EditSymbolFactory(AppComponent config, MyPageEditSymbolView dependency, String symbol) {
    this.dependency = dependency;
    this.symbol = symbol;
  }

  public static MyPageEditSymbolComponent.Builder builder() {
    return new EditSymbolBuilder();
  }

  @Override
  public MyPageEditSymbolPresenter get() {
    return new MyPageEditSymbolPresenter(dependency, symbol);
  }

  private static final class EditSymbolBuilder implements MyPageEditSymbolComponent.Builder {
    private MyPageEditSymbolView dependency;

    private String symbol;

    private AppComponent config;

    @Override
    public EditSymbolBuilder setPageName(String symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    @Override
    public EditSymbolBuilder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public EditSymbolBuilder setView(MyPageEditSymbolView view) {
      this.dependency = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyPageEditSymbolComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependency, MyPageEditSymbolView.class);
      Preconditions.checkBuilderRequirement(symbol, String.class);
      return new EditSymbolFactory(config, dependency, symbol);
    }
  }
}
