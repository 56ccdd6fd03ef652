package com.mirovel.android.tebyatirim.config;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class GsonFactory implements Factory<Gson> {
  private final ConfigModule module;

  public GsonFactory(ConfigModule module) {
    this.module = module;
  }

  public static GsonFactory create(ConfigModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(ConfigModule instance) {
    return checkNotNull(instance.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
