package e.a.a.a.tradeview;

import app.resources2.trade.stock.request.AnswerItem;

import f.a.b;
import f.a.c_2;

public final class ConfigFactory implements b<AnswerItem> {
  public static AnswerItem provide(ConfigProvider instance) {
    AnswerItem item = instance.provide();
    c_2.a(item, "Cannot return null from a non-@Nullable @Provides method");
    return item;
  }
}
