/*
 * Dagger factory that supplies the UserProperty of one AppModule. Every path reads it from
 * getAppSettings, not from a getter named after UserProperty. A null result throws a
 * NullPointerException from checkNotNull instead of being injected.
 */
package mobile.client.sdk.core;

import static dagger.internal.Preconditions.checkNotNull;

import app.resources2.AppModule;
import app.resources2.property.UserProperty;

import dagger.internal.Factory;

/**
 * Provides the UserProperty of the core {@link AppModule} to the app component.
 */
public final class UserPropertyFactory implements Factory<UserProperty> {
  private final AppModule module;

  public UserPropertyFactory(AppModule module) {
    this.module = module;
  }

  public static UserPropertyFactory create(AppModule module) {
    return new UserPropertyFactory(module);
  }

  public static UserProperty provide(AppModule instance) {
    return provideUserProperty(instance);
  }

  public static UserProperty provideUserProperty(AppModule instance) {
    return checkNotNull(instance.getAppSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserProperty get() {
    return provideUserProperty(module);
  }
}
