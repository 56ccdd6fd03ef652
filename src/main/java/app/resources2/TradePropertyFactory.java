/*
 * Dagger factory for an AppModule's trade property. Unlike the other providers, its constructor is
 * public and its static provider rejects a null value instead of passing it on.
 */
package app.resources2;

import static dagger.internal.Preconditions.checkNotNull;

import app.resources2.store.TradeProperty;

import dagger.internal.Factory;

/**
 * Provides the TradeProperty of the core {@link AppModule} to the app component.
 */
public final class TradePropertyFactory implements Factory<TradeProperty> {
  private final AppModule module;

  public TradePropertyFactory(AppModule module) {
    this.module = module;
  }

  public static TradePropertyFactory create(AppModule module) {
    return new TradePropertyFactory(module);
  }

  public static TradeProperty provideTradeProperty(AppModule instance) {
    // Dagger's checkNotNull throws NullPointerException with this message when the module returns
    // null, so the component never receives a null trade property.
    return checkNotNull(instance.getTradeProperty(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TradeProperty get() {
    return provideTradeProperty(module);
  }
}
