/*
 * Dagger factory for the PortalProperty of one AppModule. get() and both static provide methods
 * call getPortalProperty on the module. A null result is never injected: checkNotNull throws a
 * NullPointerException with the given message.
 */
package mobile.client.sdk.core;

import static dagger.internal.Preconditions.checkNotNull;

import app.resources2.AppModule;
import app.resources2.property.PortalProperty;

import dagger.internal.Factory;

/**
 * Provides the PortalProperty of the core {@link AppModule} to the app component.
 */
public final class PortalPropertyFactory implements Factory<PortalProperty> {
  private final AppModule module;

  public PortalPropertyFactory(AppModule module) {
    this.module = module;
  }

  public static PortalPropertyFactory create(AppModule module) {
    return new PortalPropertyFactory(module);
  }

  /**
   * Static path for callers that already hold the module; it gives the same result as get().
   */
  public static PortalProperty provide(AppModule instance) {
    return providePortalProperty(instance);
  }

  public static PortalProperty providePortalProperty(AppModule instance) {
    return checkNotNull(instance.getPortalProperty(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PortalProperty get() {
    return providePortalProperty(module);
  }
}
