/*
 * A Dagger factory for SymbolProperty: get asks the held AppModule every time, so nothing is
 * cached here, and provideSymbolProperty serves callers that already hold a module.
 */
package app.client.core.resources;

import static dagger.internal.Preconditions.checkNotNull;

import app.resources2.AppModule;
import app.resources2.symbol.SymbolProperty;

import dagger.internal.Factory;

/**
 * Provides the SymbolProperty of the core {@link AppModule} to the app component.
 */
public final class SymbolPropertyFactory implements Factory<SymbolProperty> {
  private final AppModule module;

  public SymbolPropertyFactory(AppModule module) {
    this.module = module;
  }

  public static SymbolPropertyFactory create(AppModule module) {
    return new SymbolPropertyFactory(module);
  }

  public static SymbolProperty provideSymbolProperty(AppModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return checkNotNull(instance.getSymbolProperty(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SymbolProperty get() {
    return provideSymbolProperty(module);
  }
}
