package com.mirovel.android.tebyatirim.modules.menu;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import app.common.banner.BannerSameSessionController;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class MenuComponentImpl implements MenuComponent {
  private final AppComponent appComponent;

  private final MenuModule menuModule;

  private final MenuView view;

  private MenuComponentImpl(MenuModule menuModuleParam, AppComponent appComponentParam,
      MenuView viewParam) {
    this.view = viewParam;
    this.appComponent = appComponentParam;
    this.menuModule = menuModuleParam;

  }

  public static MenuComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public MenuPresenter get() {
    return new MenuPresenter(view, createLoginInteractor(), tebUser(), netConfig());
  }

  private LoginInteractor createLoginInteractor() {
    return LoginInteractorFactory.provideLoginInteractor(menuModule, tebService(), tebUser());
  }

  private SessionState tebUser() {
    return checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method");
  }

  private BannerSameSessionController netConfig() {
    return checkNotNull(appComponent.getNetworkConfig(), "Cannot return null from a non-@Nullable component method");
  }

  private TebRequestClient tebService() {
    return checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Builder implements MenuComponent.Builder {
    private AppComponent appComponent;

    private MenuView view;

    private Builder() {
    }

    public Builder storeAppComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public Builder storeView(MenuView viewParam) {
      this.view = checkNotNull(viewParam);
      return this;
    }

    @Override
    public MenuComponent.Builder setViewable(MenuView viewParam) {
      storeView(viewParam);
      return this;
    }

    @Override
    public MenuComponent getSource() {
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(view, MenuView.class);
      return new MenuComponentImpl(new MenuModule(), appComponent, view );
    }

    @Override
    public MenuComponent.Builder convert(AppComponent app) {
      storeAppComponent(app);
      return this;
    }
  }
}
