package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.StockChainOrderRequestBuilder;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ProvideChainOrderFactory {
  public static StockChainOrderRequestBuilder provideChainOrder(EditStockChainOrderModule instance,
      TebRequestClient service) {
    return Preconditions.checkNotNull(instance.provideChainOrder(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
