package app.symbolsearch.view;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerSearchComponent implements SearchComponent {
  private final SearchView view;

  private final ModulePermission modulePermission;

  private final boolean selectable;

  private DaggerSearchComponent(SearchView viewParam, ModulePermission modulePermissionParam, boolean selectableParam) {
    this.view = viewParam;
    this.modulePermission = modulePermissionParam;
    this.selectable = selectableParam;
  }

  public static SearchComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public SymbolSearchPresenter get() {
    return new SymbolSearchPresenter(view, modulePermission, selectable);
  }

  private static final class Builder implements SearchComponent.Builder {
    private AppComponent appComponent;

    private SearchView view;

    private ModulePermission modulePermission;

    private Boolean selectable;

    @Override
    public Builder setModulePermission(ModulePermission modulePermission) {
      this.modulePermission = modulePermission;
      return this;
    }

    @Override
    public Builder setView(SearchView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setSelectable(boolean selectable) {
      this.selectable = selectable;
      return this;
    }

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SearchComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, SearchView.class);
      Preconditions.checkBuilderRequirement(selectable, Boolean.class);
      return new DaggerSearchComponent(view, modulePermission, selectable);
    }
  }
}
