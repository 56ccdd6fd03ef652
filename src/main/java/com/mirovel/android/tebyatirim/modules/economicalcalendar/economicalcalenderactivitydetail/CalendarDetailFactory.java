package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivitydetail;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class CalendarDetailFactory implements EconomicalCalenderDetailComponent {
  private final EconomicalCalenderDetailView module;

  private final CalendarEntity entity;

  private CalendarDetailFactory(AppComponent appComponent, EconomicalCalenderDetailView view,
      CalendarEntity entity) {
    this.module = view;
    this.entity = entity;
  }

  public static EconomicalCalenderDetailComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public EconomicalCalenderDetailPresenter get() {
    return new EconomicalCalenderDetailPresenter(module, entity);
  }

  private static final class Builder implements EconomicalCalenderDetailComponent.Builder {
    private AppComponent appConfig;

    private EconomicalCalenderDetailView module;

    private CalendarEntity entity;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appConfig = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(EconomicalCalenderDetailView view) {
      this.module = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EconomicalCalenderDetailComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, EconomicalCalenderDetailView.class);
      Preconditions.checkBuilderRequirement(entity, CalendarEntity.class);
      return new CalendarDetailFactory(appConfig, module, entity);
    }

    @Override
    public EconomicalCalenderDetailComponent.Builder setCalenderEntity(
            CalendarEntity entity) {
        this.entity = Preconditions.checkNotNull(entity);
      return this;
    }
  }
}
