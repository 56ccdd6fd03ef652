/*
 * A Dagger factory that asks the held AppModule for its Context on each get call, through the
 * static provideContext.
 */
package app.client.core.resources;

import static dagger.internal.Preconditions.checkNotNull;

import app.resources2.AppModule;
import android.content.Context;

import dagger.internal.Factory;

/**
 * Provides the Context of the core {@link AppModule} to the app component.
 */
public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    // A null Context from the module fails here at once with a NullPointerException carrying this
    // message.
    return checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
