package com.mirovel.android.tebyatirim.modules.alert.alarmlist;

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
public final class AlarmListFactory implements AlarmListComponent {
  private final AlarmListView module;

  private AlarmListFactory(AppComponent appComponent, AlarmListView module) {
    this.module = module;
  }

  public static AlarmListComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public AlarmListPresenter get() {
    return new AlarmListPresenter(module);
  }

  private static final class Builder implements AlarmListComponent.Builder {
    private AppComponent appComponent;

    private AlarmListView module;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AlarmListComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, AlarmListView.class);
      return new AlarmListFactory(appComponent, module);
    }

    @Override
    public Builder view(AlarmListView alarmList) {
      this.module = Preconditions.checkNotNull(alarmList);
      return this;
    }
  }
}
