package com.mirovel.android.tebyatirim.config;

import static dagger.internal.Preconditions.checkNotNull;

import app.common.banner.BannerSameSessionController;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class CacheFactory implements Factory<BannerSameSessionController> {
  private final ConfigModule module;

  public CacheFactory(ConfigModule module) {
    this.module = module;
  }

  public static CacheFactory create(ConfigModule module) {
    return new CacheFactory(module);
  }

  public static BannerSameSessionController provideCache(ConfigModule instance) {
    return checkNotNull(instance.createNetworkConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BannerSameSessionController get() {
    return provideCache(module);
  }
}
