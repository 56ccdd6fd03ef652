package app.marketlist;

import app.resources2.property.PortalProperty;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerMarketListPresenterProvider implements MarketListPresenterProvider {
  private final AppComponent appComponent;

  private final LanviNoView view;

  private DaggerMarketListPresenterProvider(AppComponent appComponentParam, LanviNoView viewParam) {
    this.appComponent = appComponentParam;
    this.view = viewParam;
  }

  public static MarketListPresenterProvider.Builder builder() {
    return new Builder();
  }

  @Override
  public MarketListPresenter get() {
    return new MarketListPresenter(view, Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements MarketListPresenterProvider.Builder {
    private AppComponent appComponent;

    private LanviNoView view;

    @Override
    public Builder setView(LanviNoView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MarketListPresenterProvider getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, LanviNoView.class);
      return new DaggerMarketListPresenterProvider(appComponent, view);
    }
  }
}
