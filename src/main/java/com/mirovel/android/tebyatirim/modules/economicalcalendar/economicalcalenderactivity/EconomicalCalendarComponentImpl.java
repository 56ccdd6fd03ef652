package com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarSource;
import com.mirovel.android.core.modulesportal.calendar.model.Importance;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarPeriod;
import com.mirovel.android.tebyatirim.modules.economicalcalendar.economicalcalenderactivity.filter.CalendarSortOrder;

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
public final class EconomicalCalendarComponentImpl implements EconomicalCalendarComponent {
  private final EconomicalCalendarView calendarDependency;

  private final CalendarSource calendarSource;

  private final CalendarPeriod period;

  private final Importance importance;

  private final CalendarSortOrder sortOrder;

  private EconomicalCalendarComponentImpl(AppComponent appConfigParam,
      EconomicalCalendarView calendarDependencyParam, CalendarSource calendarSourceParam,
      CalendarPeriod periodParam, Importance importanceParam, CalendarSortOrder sortOrderParam) {

    this.calendarDependency = calendarDependencyParam;
    this.calendarSource = calendarSourceParam;
    this.period = periodParam;
    this.importance = importanceParam;
    this.sortOrder = sortOrderParam;
  }

  public static EconomicalCalendarComponent.Builder builder() {
    return  new Builder();
  }

  @Override
  public EconomicalCalendarPresenter get() {
    return new EconomicalCalendarPresenter(calendarDependency, calendarSource, period, importance, sortOrder);
  }

  private static final class Builder implements EconomicalCalendarComponent.Builder {
    private AppComponent appConfig;

    private EconomicalCalendarView dependency;

    private CalendarSource country;

    private CalendarPeriod periodValue;

    private Importance importance;

    private CalendarSortOrder sortOrder;

    @Override
    public EconomicalCalendarComponent.Builder view(EconomicalCalendarView view) {
      setCalendarDependency(view);
      return this;
    }

    @Override
    public EconomicalCalendarComponent.Builder setCountry(CalendarSource country) {
      setCalendarSource(country);
      return this;
    }

    @Override
    public EconomicalCalendarComponent.Builder convert(CalendarPeriod period) {
      setPeriod(period);
      return this;
    }

    @Override
    public EconomicalCalendarComponent.Builder setImportance(Importance importance) {
      setImportance2(importance);
      return this;
    }

    @Override
    public EconomicalCalendarComponent.Builder setSortOrder(CalendarSortOrder sortOrder) {
      setSortOrder2(sortOrder);
      return this;
    }

    @Override
    public EconomicalCalendarComponent.Builder convert(AppComponent dep) {
      setAppConfig(dep);
      return this;
    }

    @Override
    public EconomicalCalendarComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependency, EconomicalCalendarView.class);
      return new EconomicalCalendarComponentImpl(appConfig, dependency, country, periodValue, importance, sortOrder);
    }

    public Builder setAppConfig(AppComponent appConfig) {
      Preconditions.checkNotNull(appConfig);
      this.appConfig = appConfig;
      return this;
    }

    public Builder setCalendarDependency(EconomicalCalendarView dependency) {
      Preconditions.checkNotNull(dependency);
      this.dependency = dependency;
      return this;
    }

    public Builder setCalendarSource(CalendarSource country) {
      this.country = country;
      return this;
    }

    public Builder setPeriod(CalendarPeriod periodValue) {
      this.periodValue = periodValue;
      return this;
    }

    public Builder setImportance2(Importance importance) {
      this.importance = importance;
      return this;
    }

    public Builder setSortOrder2(CalendarSortOrder sortOrder) {
      this.sortOrder = sortOrder;
      return this;
    }
  }
}
