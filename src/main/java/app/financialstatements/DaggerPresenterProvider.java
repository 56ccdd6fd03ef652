package app.financialstatements;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerPresenterProvider implements PresenterProvider {
  private final FinancialStatementsView viewable;

  private final Symbol symbol;

  private DaggerPresenterProvider(AppComponent appComponentParam,
      FinancialStatementsView viewableParam, Symbol symbolParam) {
    this.viewable = viewableParam;
    this.symbol = symbolParam;
  }

  public static PresenterProvider.Builder builder() {
    return new Builder();
  }

  @Override
  public FinancialStatementsPresenter get() {
    return new FinancialStatementsPresenter(viewable, symbol);
  }

  private static final class Builder implements PresenterProvider.Builder {
    private AppComponent appComponent;

    private FinancialStatementsView viewable;

    private Symbol symbol;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setViewable(FinancialStatementsView viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public Builder setSymbol(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    @Override
    public PresenterProvider getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, FinancialStatementsView.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      return new DaggerPresenterProvider(appComponent, viewable, symbol);
    }
  }
}
