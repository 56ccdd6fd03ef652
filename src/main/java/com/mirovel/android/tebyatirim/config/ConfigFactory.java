package com.mirovel.android.tebyatirim.config;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.resources2.property.PortalProperty;
import app.client.core.resources.trade.session.settings.Settings;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ConfigFactory implements Factory<ApiClient> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PortalProperty> settingsProvider;

  private final Provider<Settings> sessionProvider;

  public ConfigFactory(ConfigModule module, Provider<Context> contextProvider,
      Provider<PortalProperty> settingsProvider, Provider<Settings> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ConfigFactory create(ConfigModule module, Provider<Context> contextProvider,
      Provider<PortalProperty> settingsProvider, Provider<Settings> sessionProvider) {
    return new ConfigFactory(module, contextProvider, settingsProvider, sessionProvider);
  }

  public static ApiClient provideConfig(ConfigModule instance, Context context,
      PortalProperty settings, Settings session) {
    return checkNotNull(instance.createRequestExecutor(context, settings, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiClient get() {
    return provideConfig(module, contextProvider.get(), settingsProvider.get(), sessionProvider.get());
  }
}
