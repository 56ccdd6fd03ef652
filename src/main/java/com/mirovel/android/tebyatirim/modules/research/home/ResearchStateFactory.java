package com.mirovel.android.tebyatirim.modules.research.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ResearchStateFactory implements Factory<CalendarInteractor> {
  private final ResearchHomeModule module;

  private ResearchStateFactory(ResearchHomeModule module) {
    this.module = module;
  }

  @Override
  public CalendarInteractor get() {
    return provideResearchState(module);
  }

  public static ResearchStateFactory create(ResearchHomeModule module) {
    return new ResearchStateFactory(module);
  }

  public static CalendarInteractor provideResearchState(ResearchHomeModule instance) {
    return Preconditions.checkNotNull(instance.provideCalendarInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
