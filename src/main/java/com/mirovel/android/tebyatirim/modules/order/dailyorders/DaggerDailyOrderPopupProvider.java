package com.mirovel.android.tebyatirim.modules.order.dailyorders;

import dagger.internal.Preconditions;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.SessionState;

import javax.annotation.processing.Generated;

import app.storage.PreferenceStore;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerDailyOrderPopupProvider implements DailyOrderPopupProvider {
  private final AppComponent appComponent;

  private DaggerDailyOrderPopupProvider(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PortfolioPages get() {
    PreferenceStore persistentData = appComponent.getPersistentData();
    Preconditions.checkNotNull(persistentData, "Cannot return null from a non-@Nullable component method");
    SessionState user = appComponent.getUser();
    Preconditions.checkNotNull(user, "Cannot return null from a non-@Nullable component method");
    return new PortfolioPages(persistentData, user);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public DailyOrderPopupProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDailyOrderPopupProvider(appComponent);
    }
  }
}
