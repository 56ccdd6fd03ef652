package com.mirovel.android.tebyatirim.modules.order.chain;

import com.mirovel.android.tebyatirim.config.RequestClient;
import com.mirovel.android.tebyatirim.model.order.StockChainOrderRequestBuilder;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class StockChainOrderRequestBuilderFactory implements f.a.b<StockChainOrderRequestBuilder> {
  public static StockChainOrderRequestBuilder provideStockChainOrderRequestBuilder(
      ChainOrderModule instance, RequestClient requestClient) {
    StockChainOrderRequestBuilder provided = instance.provideStockChainOrderRequestBuilder(requestClient);
    f.a.c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
