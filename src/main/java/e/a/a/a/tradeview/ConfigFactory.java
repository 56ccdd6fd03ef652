/*
 * Supplies the TradeContractListRequest from a ConfigProvider and throws NullPointerException when
 * the provider returns null.
 */
package e.a.a.a.tradeview;

import app.resources2.trade.stock.request.TradeContractListRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<TradeContractListRequest> {
  private final ConfigProvider module;

  public ConfigFactory(ConfigProvider module) {
    this.module = module;
  }

  @Override
  public TradeContractListRequest get() {
    return provide(module);
  }

  /**
   * QuotePresenterComponent calls this static form directly; get only delegates to it with the
   * stored provider.
   */
  public static TradeContractListRequest provide(ConfigProvider instance) {
    TradeContractListRequest item = instance.provide();
    Preconditions.checkNotNull(item, "Cannot return null from a non-@Nullable @Provides method");
    return item;
  }
}
