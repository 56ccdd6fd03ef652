/*
 * Dagger factory for the RequestManager of one AppModule. get() and both static methods call
 * getRequestManager on the module each time. A null result throws a NullPointerException from
 * checkNotNull instead of being injected.
 */
package mobile.client.sdk.core;

import static dagger.internal.Preconditions.checkNotNull;

import app.resources2.AppModule;
import app.resources2.common.request.RequestManager;

import dagger.internal.Factory;

/**
 * Provides the RequestManager of the core {@link AppModule} to the app component.
 */
public final class RequestManagerFactory implements Factory<RequestManager> {
  private final AppModule module;

  public RequestManagerFactory(AppModule module) {
    this.module = module;
  }

  public static RequestManagerFactory create(AppModule module) {
    return new RequestManagerFactory(module);
  }

  public static RequestManager provide(AppModule instance) {
    return provideRequestManager(instance);
  }

  /**
   * Callers holding only the module use this; get() goes the same way with the stored module.
   */
  public static RequestManager provideRequestManager(AppModule instance) {
    return checkNotNull(instance.getRequestManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RequestManager get() {
    return provideRequestManager(module);
  }
}
