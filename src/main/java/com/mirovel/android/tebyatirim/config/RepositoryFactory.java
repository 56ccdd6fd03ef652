package com.mirovel.android.tebyatirim.config;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.storage.PreferenceStore;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class RepositoryFactory implements Factory<PreferenceStore> {
  private final ConfigModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public RepositoryFactory(ConfigModule module, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  public static RepositoryFactory create(ConfigModule module, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new RepositoryFactory(module, gsonProvider, contextProvider);
  }

  public static PreferenceStore provideRepository(ConfigModule instance, Gson gson, Context context) {
    return checkNotNull(instance.createPersistentData(gson, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferenceStore get() {
    return provideRepository(module, gsonProvider.get(), contextProvider.get());
  }
}
