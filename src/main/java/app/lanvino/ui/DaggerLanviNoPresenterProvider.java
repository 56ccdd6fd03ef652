package app.lanvino.ui;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerLanviNoPresenterProvider implements LanviNoPresenterProvider {
  private final LanviNoView viewable;

  private final Symbol symbol;

  private final ModulePermission modulePermission;

  private DaggerLanviNoPresenterProvider(AppComponent appComponentParam, LanviNoView viewableParam,
      Symbol symbolParam, ModulePermission modulePermissionParam) {
    this.viewable = viewableParam;
    this.symbol = symbolParam;
    this.modulePermission = modulePermissionParam;
  }

  public static LanviNoPresenterProvider.LanviNoPresenterBuilder builder() {
    return new Builder();
  }

  private LanviNoRxAdapter lanviNoRxAdapter() {
    return new LanviNoRxAdapterFactory().createLanviNoRxAdapter(symbol, modulePermission);
  }

  @Override
  public LanviNoPresenter get() {
    return new LanviNoPresenter(viewable, lanviNoRxAdapter(), symbol);
  }

  private static final class Builder implements LanviNoPresenterProvider.LanviNoPresenterBuilder {
    private AppComponent appComponent;

    private LanviNoView viewable;

    private Symbol symbol;

    private ModulePermission modulePermission;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder withViewable(LanviNoView viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public Builder withSymbol(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    @Override
    public Builder withModulePermission(ModulePermission modulePermission) {
      this.modulePermission = Preconditions.checkNotNull(modulePermission);
      return this;
    }

    @Override
    public LanviNoPresenterProvider getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, LanviNoView.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      Preconditions.checkBuilderRequirement(modulePermission, ModulePermission.class);
      return new DaggerLanviNoPresenterProvider(appComponent, viewable, symbol, modulePermission);
    }
  }
}
