package com.mirovel.android.tebyatirim.modules.mypage;

import com.mirovel.android.tebyatirim.modules.research.home.CalendarInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class CalendarInteractorFactory implements Factory<CalendarInteractor> {
  private final EconomicCalendarModule module;

  public CalendarInteractorFactory(EconomicCalendarModule module) {
    this.module = module;
  }

  @Override
  public CalendarInteractor get() {
    return provideCalendarInteractor(module);
  }

  public static CalendarInteractor provideCalendarInteractor(EconomicCalendarModule module) {
    return Preconditions.checkNotNull(module.provideCalendarRxInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
