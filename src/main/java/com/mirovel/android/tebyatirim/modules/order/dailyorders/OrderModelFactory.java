package com.mirovel.android.tebyatirim.modules.order.dailyorders;

import dagger.internal.Preconditions;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.StockOrderService;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OrderModelFactory {
  public static StockOrderService provideOrderModel(DailyOrderModule instance,
      TebRequestClient requestClient) {
    StockOrderService provided = instance.provideOrderModel(requestClient);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
