/*
 * Supplies the app module's trade user property to a Dagger factory. get passes the module stored
 * at construction to the static provide method, which calls getTradeUserProperty on it.
 */
package app.client.core.resources;

import static dagger.internal.Preconditions.checkNotNull;

import app.resources2.AppModule;
import app.resources2.property.TradeUserProperty;

import dagger.internal.Factory;

/**
 * Provides the TradeUserProperty of the core {@link AppModule} to the app component.
 */
public final class TradeUserPropertyFactory implements Factory<TradeUserProperty> {
  private final AppModule module;

  public TradeUserPropertyFactory(AppModule module) {
    this.module = module;
  }

  public static TradeUserPropertyFactory create(AppModule module) {
    return new TradeUserPropertyFactory(module);
  }

  public static TradeUserProperty provideTradeUserProperty(AppModule instance) {
    // A null from the module throws a NullPointerException carrying this message, so no consumer
    // ever receives a null property.
    return checkNotNull(instance.getTradeUserProperty(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TradeUserProperty get() {
    return provideTradeUserProperty(module);
  }
}
