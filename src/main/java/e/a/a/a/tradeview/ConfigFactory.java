package e.a.a.a.tradeview;

import app.resources2.trade.stock.request.AnswerItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<AnswerItem> {
  private final ConfigProvider module;

  public ConfigFactory(ConfigProvider module) {
    this.module = module;
  }

  @Override
  public AnswerItem get() {
    return provide(module);
  }

  public static AnswerItem provide(ConfigProvider instance) {
    AnswerItem item = instance.provide();
    Preconditions.checkNotNull(item, "Cannot return null from a non-@Nullable @Provides method");
    return item;
  }
}
