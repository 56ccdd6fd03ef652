package trademenu;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerTradeMenuComponent implements TradeMenuComponent {
  private final TradeMenuModule tradeMenuModule;

  private final AppComponent appComponent;

  private final TradeMenuView view;

  private DaggerTradeMenuComponent(TradeMenuModule tradeMenuModule, AppComponent appComponent,
      TradeMenuView view) {
    this.tradeMenuModule = tradeMenuModule;
    this.appComponent = appComponent;
    this.view = view;
  }

  public static TradeMenuComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public TradeMenuPresenter get() {
    return new TradeMenuPresenter(
        view,
        Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(tradeMenuModule.createLoginInteractor(
            Preconditions.checkNotNull(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method")),
            "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(appComponent.userProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements TradeMenuComponent.Builder {
    private AppComponent appComponent;

    private TradeMenuView view;

    @Override
    public Builder setView(TradeMenuView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public TradeMenuComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, TradeMenuView.class);
      return new DaggerTradeMenuComponent(new TradeMenuModule(), appComponent, view);
    }
  }
}
