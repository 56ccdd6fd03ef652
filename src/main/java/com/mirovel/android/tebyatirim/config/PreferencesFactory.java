package com.mirovel.android.tebyatirim.config;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class PreferencesFactory implements Factory<ResourceProvider> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(ConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(ConfigModule module, Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static ResourceProvider providePreferences(ConfigModule instance, Context context) {
    return checkNotNull(instance.createResourceProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResourceProvider get() {
    return providePreferences(module, contextProvider.get());
  }
}
