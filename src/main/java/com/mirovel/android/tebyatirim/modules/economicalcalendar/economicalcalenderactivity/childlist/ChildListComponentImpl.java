package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.childlist;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChildListComponentImpl implements EconomicalCalenderChildListComponent {
  private final EconomicalCalenderChildListView dependency;

  private final ArrayList<CalendarEntity> calendarEntities;

  private ChildListComponentImpl(AppComponent appConfigParam,
      EconomicalCalenderChildListView dependencyParam,
      ArrayList<CalendarEntity> calendarEntitiesParam) {
    this.dependency = dependencyParam;
    this.calendarEntities = calendarEntitiesParam;
  }

  public static EconomicalCalenderChildListComponent.Builder builder() {
    return  new Builder();
  }

  @Override
  public EconomicalCalenderChildListPresenter get() {
    return new EconomicalCalenderChildListPresenter(dependency, calendarEntities);
  }

  private static final class Builder implements EconomicalCalenderChildListComponent.Builder {
    private AppComponent appConfig;

    private EconomicalCalenderChildListView dependency;

    private ArrayList<CalendarEntity> entities;

    @Override
    public EconomicalCalenderChildListComponent.Builder setView(
        EconomicalCalenderChildListView dependency) {
      setDependency(dependency);
      return this;
    }

    @Override
    public EconomicalCalenderChildListComponent.Builder setCalendarChildList(
        ArrayList entities) {
      setEntities(entities);
      return this;
    }

    @Override
    public EconomicalCalenderChildListComponent.Builder convert(AppComponent dep) {
      setAppConfig(dep);
      return this;
    }

    @Override
    public EconomicalCalenderChildListComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependency, EconomicalCalenderChildListView.class);
      Preconditions.checkBuilderRequirement(entities, ArrayList.class);
      return new ChildListComponentImpl(appConfig, dependency, entities);
    }

    public Builder setAppConfig(AppComponent appConfig) {
      Preconditions.checkNotNull(appConfig);
      this.appConfig = appConfig;
      return this;
    }

    public Builder setDependency(EconomicalCalenderChildListView dependency) {
      Preconditions.checkNotNull(dependency);
      this.dependency = dependency;
      return this;
    }

    public Builder setEntities(ArrayList<CalendarEntity> entities) {
      Preconditions.checkNotNull(entities);
      this.entities = entities;
      return this;
    }
  }
}
