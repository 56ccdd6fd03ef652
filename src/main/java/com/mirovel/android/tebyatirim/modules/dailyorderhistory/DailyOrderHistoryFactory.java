package com.mirovel.android.tebyatirim.modules.dailyorderhistory;

import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyOrderHistoryFactory implements DailyOrderHistoryComponent {
  private final AppComponent appComponent;

  private final DailyOrderHistoryView module;

  private DailyOrderHistoryFactory(AppComponent appComponent, DailyOrderHistoryView module) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static DailyOrderHistoryComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public DailyOrderHistoryPresenter get() {
    return new DailyOrderHistoryPresenter(Preconditions.checkNotNull(appComponent.getUser(), "Cannot return null from a non-@Nullable component method"), module);
  }

  private static final class Builder implements DailyOrderHistoryComponent.Builder {
    private AppComponent appComponent;

    private DailyOrderHistoryView module;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DailyOrderHistoryComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, DailyOrderHistoryView.class);
      return new DailyOrderHistoryFactory(appComponent, module);
    }

    @Override
    public Builder withView(DailyOrderHistoryView viewable) {
      this.module = Preconditions.checkNotNull(viewable);
      return this;
    }
  }
}
