/*
 * Supplies the module's connection config as the UrlProperty dependency. get passes the module
 * stored at construction to the static provide method.
 */
package app.client.core.resources;

import static dagger.internal.Preconditions.checkNotNull;

import app.resources2.AppModule;
import app.resources2.property.UrlProperty;

import dagger.internal.Factory;

/**
 * Provides the UrlProperty of the core {@link AppModule} to the app component.
 */
public final class UrlPropertyFactory implements Factory<UrlProperty> {
  private final AppModule module;

  public UrlPropertyFactory(AppModule module) {
    this.module = module;
  }

  public static UrlPropertyFactory create(AppModule module) {
    return new UrlPropertyFactory(module);
  }

  public static UrlProperty provideUrlProperty(AppModule instance) {
    // The property is whatever getConnectionConfig returns; a null result throws a
    // NullPointerException with this message.
    return checkNotNull(instance.getConnectionConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UrlProperty get() {
    return provideUrlProperty(module);
  }
}
