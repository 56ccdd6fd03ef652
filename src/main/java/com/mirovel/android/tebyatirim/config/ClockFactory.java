package com.mirovel.android.tebyatirim.config;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ClockFactory implements Factory<SessionState> {
  private final ConfigModule module;

  public ClockFactory(ConfigModule module) {
    this.module = module;
  }

  public static ClockFactory create(ConfigModule module) {
    return new ClockFactory(module);
  }

  public static SessionState provideClock(ConfigModule instance) {
    return checkNotNull(instance.createTebUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionState get() {
    return provideClock(module);
  }
}
