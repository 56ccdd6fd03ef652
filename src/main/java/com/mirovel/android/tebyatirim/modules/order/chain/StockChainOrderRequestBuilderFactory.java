package com.mirovel.android.tebyatirim.modules.order.chain;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.StockChainOrderRequestBuilder;

import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class StockChainOrderRequestBuilderFactory {
  public static StockChainOrderRequestBuilder provideStockChainOrderRequestBuilder(
      ChainOrderModule instance, TebRequestClient requestClient) {
    StockChainOrderRequestBuilder provided = instance.provideStockChainOrderRequestBuilder(requestClient);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
